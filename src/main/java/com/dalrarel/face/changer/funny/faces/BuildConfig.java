package com.dalrarel.face.changer.funny.faces;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
