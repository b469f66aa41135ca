package com.calrania.football.FendaRa;

public final class BuildConfig {
    public final static boolean DEBUG = false ;
}
