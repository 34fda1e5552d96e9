// Plain stand-in for the Play services class ConnectionResult: the stand-in client never fails,
// so none is ever made.
package com.google.android.gms.common;

public class ConnectionResult {
}
