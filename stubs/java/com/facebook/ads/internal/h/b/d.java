/*
 * Stand-in for the ad SDK's video cache, which no registry serves: a client's request. The proxy
 * always serves the whole source, so it needs nothing of it.
 */
package com.facebook.ads.internal.h.b;

final class d {
}
