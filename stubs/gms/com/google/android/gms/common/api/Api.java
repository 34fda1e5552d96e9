// Plain stand-in for the Play services class Api: a token passed to GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {
}
