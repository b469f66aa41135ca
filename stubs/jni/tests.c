/*
 * Stand-in for the game's own native library (tests): the game's C++ logic is not rebuilt. Each native
 * method of org.cocos2dx.tests.TestsDemo prints its name and arguments through Java's System.out, so
 * its lines keep their order with the app's own.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define NATIVE(name) JNIEXPORT void JNICALL Java_org_cocos2dx_tests_TestsDemo_##name

/* Prints "name(a, b, ...)" for count string arguments. */
static void say(JNIEnv *env, const char *name, int count, ...) {
	char line[2048];
	va_list args;
	snprintf(line, sizeof line, "%s(", name);
	va_start(args, count);
	for (int i = 0; i < count; i++) {
		jstring arg = va_arg(args, jstring);
		const char *text = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : NULL;
		size_t used = strlen(line);
		snprintf(line + used, sizeof line - used, i ? ", %s" : "%s", text ? text : "null");
		if (text)
			(*env)->ReleaseStringUTFChars(env, arg, text);
	}
	va_end(args);
	strncat(line, ")", sizeof line - strlen(line) - 1);

	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println",
			"(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

NATIVE(leaveThirdPlatform)(JNIEnv *env, jclass cls) {
	say(env, "leaveThirdPlatform", 0);
}

NATIVE(qudaoSdkCheckClientVersionFinish)(JNIEnv *env, jclass cls) {
	say(env, "qudaoSdkCheckClientVersionFinish", 0);
}

NATIVE(nativeCheckQudaoLoginRespone)(JNIEnv *env, jclass cls) {
	say(env, "nativeCheckQudaoLoginRespone", 0);
}

NATIVE(qudaoSdkQudaoChongzhiState)(JNIEnv *env, jclass cls, jstring orderId, jstring userData,
		jint money) {
	char name[64];
	snprintf(name, sizeof name, "qudaoSdkQudaoChongzhiState[money=%d]", (int) money);
	say(env, name, 2, orderId, userData);
}

NATIVE(qudaoSdkQudaoChongzhiFinish)(JNIEnv *env, jclass cls) {
	say(env, "qudaoSdkQudaoChongzhiFinish", 0);
}

NATIVE(qudaoSdkLoginSuccess)(JNIEnv *env, jclass cls, jstring sessionId, jstring userName,
		jstring nick) {
	say(env, "qudaoSdkLoginSuccess", 3, sessionId, userName, nick);
}

NATIVE(enterMieshiLogin)(JNIEnv *env, jclass cls, jstring info) {
	say(env, "enterMieshiLogin", 1, info);
}

NATIVE(enterMieShiReloginForSogo)(JNIEnv *env, jclass cls) {
	say(env, "enterMieShiReloginForSogo", 0);
}
