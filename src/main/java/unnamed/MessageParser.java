package unnamed;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public interface MessageParser<MessageType> {
    MessageType parseFrom(InputStream input, ExtensionRegistry registry) throws InvalidProtocolBufferException;

    MessageType parseFrom(ByteSequence input, ExtensionRegistry registry) throws InvalidProtocolBufferException;

    MessageType parseFrom(CodedInput input, ExtensionRegistry registry) throws InvalidProtocolBufferException;

    MessageType parseDelimitedFrom(InputStream input, ExtensionRegistry registry) throws InvalidProtocolBufferException;
}
