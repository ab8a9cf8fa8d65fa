/*
 * Declares how one protobuf message type is read: from an InputStream, a ByteString or a
 * CodedInputStream, and from a length-delimited stream. Each method resolves extensions through an
 * ExtensionRegistryLite and signals malformed input with InvalidProtocolBufferException.
 */
package unnamed;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public interface MessageParser<MessageType> {
    MessageType parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException;

    MessageType parseFrom(ByteString input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException;

    MessageType parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException;

    MessageType parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException;
}
