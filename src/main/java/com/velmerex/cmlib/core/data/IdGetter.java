package com.velmerex.cmlib.core.data;

/**
 * The id getter type the generated entity classes of this package name.
 */
public interface IdGetter<T> extends io.objectbox.internal.IdGetter<T> {
}
