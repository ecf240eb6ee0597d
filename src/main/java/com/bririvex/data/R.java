package com.bririvex.data;

public final class R {

    private R() {
    }
}
