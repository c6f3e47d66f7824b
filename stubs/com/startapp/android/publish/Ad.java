/*
 * Stand-in for the StartApp SDK's Ad, an ad service that is not rebuilt here. It shows no ad.
 */
package com.startapp.android.publish;

public class Ad {
}
