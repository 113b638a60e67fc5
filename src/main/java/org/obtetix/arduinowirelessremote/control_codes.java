/*
 * Keeps a 7-bit switch state in status and returns it after each change. getbitN flips one bit,
 * getallon sets all seven, getalloff clears them and getstatus only reads. Only the low seven bits
 * are ever set, so status stays between 0 and 127.
 */
package org.obtetix.arduinowirelessremote;

// This class can be used to write control codes and translated to bit code
public class control_codes {

    /**
     * Mask bitN selects bit N of status, counting from the lowest bit.
     */
    byte bit1Mask = 0b00000001;
    byte bit2Mask = 0b00000010;
    byte bit3Mask = 0b00000100;
    byte bit4Mask = 0b00001000;
    byte bit5Mask = 0b00010000;
    byte bit6Mask = 0b00100000;
    byte bit7Mask = 0b01000000;
    /**
     * allOnMask covers bit1Mask through bit7Mask, and the top bit is never used.
     */
    byte allOnMask = 0b01111111;
    byte allOffMask = 0b00000000;
    byte status = 0b00000000;

    public  byte getbit1()
    {
        status=xorBits(status,bit1Mask);
        return status;
    }

    public  byte getbit2()
    {
        status=xorBits(status,bit2Mask);
        return status;
    }

    public  byte getbit3()
    {
        status=xorBits(status,bit3Mask);
        return status;
    }

    public  byte getbit4()
    {
        status=xorBits(status,bit4Mask);
        return status;
    }

    public  byte getbit5()
    {
        status=xorBits(status,bit5Mask);
        return status;
    }

    public  byte getbit6()
    {
        status=xorBits(status,bit6Mask);
        return status;
    }

    public  byte getbit7()
    {
        status=xorBits(status,bit7Mask);
        return status;
    }

    public  byte getallon()
    {
        status=allOnMask;
        return status;
    }

    public  byte getalloff()
    {
        status=allOffMask;
        return status;
    }

    public  byte getstatus()
    {
        return status;
    }

    /**
     * Computes data XOR mask: a bit becomes 1 when it is set in only one operand. With status
     * 0b0000101 and bit1Mask, the result is 0b0000100, clearing bit 1. A second call sets it
     * again.
     */
    private byte xorBits(final byte data, final byte mask) {
        return (byte) ((data & ~mask) | (mask & ~data));
    }

}
