package crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 hash state for the lock login answer: data goes in through InputData in 16-byte blocks,
 * each block is folded into the chaining value (the first 16 bytes of nonce) by Update, and
 * Finalize folds in a closing block. The caller sets nonce, workingBuffer and iv before
 * Initialize and reads the answer from nonce. The lock's own derivation is not part of the code;
 * this is a Miyaguchi-Preneel construction standing in for it.
 */
public final class AesContext {
    public byte[] nonce;
    public byte[] workingBuffer;
    public byte[] iv;
    public int bufferedLength;

    /** Clears the state, and so the key material it held. */
    public void Initialize() {
        java.util.Arrays.fill(nonce, (byte) 0);
        java.util.Arrays.fill(workingBuffer, (byte) 0);
        java.util.Arrays.fill(iv, (byte) 0);
        bufferedLength = 0;
    }

    /** Buffers length bytes of data, hashing each block that fills up. */
    public void InputData(int length, byte[] data) {
        for (int i = 0; i < length; i++) {
            workingBuffer[bufferedLength++] = data[i];
            if (bufferedLength == 16) {
                Update(workingBuffer);
                bufferedLength = 0;
            }
        }
    }

    /** H = E_H(block) ^ block ^ H, with H the first 16 bytes of nonce. */
    public void Update(byte[] block) {
        byte[] encrypted = encrypt(block);
        for (int i = 0; i < 16; i++) {
            nonce[i] = (byte) (encrypted[i] ^ block[i] ^ nonce[i]);
        }
    }

    /** H = E_H(block) ^ H: the closing step. */
    public void Finalize(byte[] block) {
        byte[] encrypted = encrypt(block);
        for (int i = 0; i < 16; i++) {
            nonce[i] = (byte) (encrypted[i] ^ nonce[i]);
        }
    }

    private byte[] encrypt(byte[] block) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(nonce, 0, 16, "AES"));
            return cipher.doFinal(block, 0, 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
