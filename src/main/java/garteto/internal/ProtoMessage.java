/*
 * A marker interface with no methods; ProtoMessageBase implements it for parsed messages.
 */
package garteto.internal;

public interface ProtoMessage {
}
