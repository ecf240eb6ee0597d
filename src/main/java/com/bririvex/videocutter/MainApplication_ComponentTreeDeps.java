/*
 * Declares an empty final class that holds no state and no behaviour.
 */
package com.bririvex.videocutter;

public final class MainApplication_ComponentTreeDeps {
}
