// Stand-in for SimpleRtmp (the app's repackaged copy): the plain RTMP handshake (C0/C1/C2 out, S0/S1/S2 in;
// version byte 3, 1536-byte blocks, C2 echoes S1).
package packets;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Handshake {
    private static final int BLOCK_SIZE = 1536;
    private byte[] s1;

    public void writeC0(OutputStream out) throws IOException {
        out.write(0x03);
    }

    public void writeC1(OutputStream out) throws IOException {
        // C1 is all zeros here, where SimpleRtmp sends a timestamp and random bytes.
        out.write(new byte[BLOCK_SIZE]);
    }

    public void readS0(InputStream in) throws IOException {
        if (in.read() < 0) {
            throw new IOException("handshake: no S0");
        }
    }

    public void readS1(InputStream in) throws IOException {
        s1 = new byte[BLOCK_SIZE];
        new DataInputStream(in).readFully(s1);
    }

    public void writeC2(OutputStream out) throws IOException {
        out.write(s1);
        out.flush();
    }

    public void readS2(InputStream in) throws IOException {
        new DataInputStream(in).readFully(new byte[BLOCK_SIZE]);
    }
}
