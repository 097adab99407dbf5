// Replacement of the reader maker's LLRP toolkit extension, written for this project.
package org.llrp.ltk.net;

import org.apache.mina.common.ByteBuffer;
import org.apache.mina.common.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.llrp.ltk.generated.LLRPMessageFactory;
import org.llrp.ltk.generated.custom.DordavoCodec;

/**
 * Shadows ltkjava's decoder of the same name (this class comes first on the class path): frames
 * each LLRP message (10-byte header, 32-bit length at offset 2), lets LLRPMessageFactory build it,
 * then hands it to {@link DordavoCodec#resolve}, which puts the Dordavo extension classes in place
 * of the plain Custom and CUSTOM_MESSAGE objects.
 */
public class LLRPBinaryDecoder extends CumulativeProtocolDecoder {

    private static final int HEADER = 10;

    @Override
    protected boolean doDecode(IoSession session, ByteBuffer in, ProtocolDecoderOutput out) throws Exception {
        if (in.remaining() < HEADER)
            return false;
        long length = in.getUnsignedInt(in.position() + 2);
        if (length < HEADER)
            throw new ProtocolDecoderException("invalid LLRP message length " + length);
        if (in.remaining() < length)
            return false;
        byte[] message = new byte[(int) length];
        in.get(message);
        out.write(DordavoCodec.resolve(LLRPMessageFactory.createLLRPMessage(message)));
        return true;
    }
}
