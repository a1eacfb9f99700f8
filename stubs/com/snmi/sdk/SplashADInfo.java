// Stand-in for the snmi ad SDK (not served for this build): splash ad info holder.
package com.snmi.sdk;

public class SplashADInfo {
}
