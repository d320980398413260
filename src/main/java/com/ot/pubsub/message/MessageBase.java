/*
 * Declares an empty public class with no fields or methods.
 */
package com.ot.pubsub.message;

public class MessageBase {
}
