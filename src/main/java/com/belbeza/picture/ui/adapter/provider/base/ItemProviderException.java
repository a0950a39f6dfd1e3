/*
 * An unchecked exception with a message; because it extends NullPointerException, any catch of
 * NullPointerException also catches it.
 */
package com.belbeza.picture.ui.adapter.provider.base;

public class ItemProviderException extends NullPointerException {
    public ItemProviderException(String message) {
        super(message);
    }
}
