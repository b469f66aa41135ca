/*
 * Stand-in for the cocos2d-x engine library (cocos2d) and its audio library (cocosdenshion): the engine
 * is not rebuilt, so both are built from this file and hold nothing that the Java side calls.
 */
int cocos2dx_stand_in;
