package com.velmerex.cmlib.core.data;

/**
 * The cursor factory type the generated entity classes of this package name.
 */
public interface CursorFactory<T> extends io.objectbox.internal.CursorFactory<T> {
}
