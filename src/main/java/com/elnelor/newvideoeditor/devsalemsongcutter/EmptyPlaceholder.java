/*
 * Declares an empty public final class with no fields or methods.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

public final class EmptyPlaceholder {

}
