/*
 * Declares an empty package-private class with no members.
 */
package com.lornerex.customview;

class CustomViewPlaceholder {

}
