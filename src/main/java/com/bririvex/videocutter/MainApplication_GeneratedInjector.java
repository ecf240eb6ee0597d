/*
 * Injection contract for MainApplication, implemented by the singleton component SingletonC.
 */
package com.bririvex.videocutter;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
