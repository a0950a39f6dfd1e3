/*
 * Marker event without fields; only its type tells subscribers what happened.
 */
package com.belbeza.picture.model.event;

public class UpdateNicknameEvent {
}
