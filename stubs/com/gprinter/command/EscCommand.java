// Plain stand-in for the Gprinter SDK: builds real ESC/POS bytes, which GpPrintService takes when a printer is connected.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

/** Builds an ESC/POS command sequence; text is encoded in GBK. */
public class EscCommand {
    public enum JUSTIFICATION {
        LEFT(0), CENTER(1);

        final int value;

        JUSTIFICATION(int value) {
            this.value = value;
        }
    }

    public enum FONT {
        FONTB(1);

        final int value;

        FONT(int value) {
            this.value = value;
        }
    }

    public enum ENABLE {
        OFF(0), ON(1);

        final int value;

        ENABLE(int value) {
            this.value = value;
        }
    }

    private static final Charset TEXT_CHARSET = Charset.forName("GBK");

    private final Vector<Byte> command = new Vector<Byte>();

    private void add(byte... bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    /** ESC @ */
    public void addInitializePrinter() {
        add((byte) 0x1B, (byte) 0x40);
    }

    public void addText(String text) {
        if (text != null) {
            add(text.getBytes(TEXT_CHARSET));
        }
    }

    /** LF */
    public void addPrintAndLineFeed() {
        add((byte) 0x0A);
    }

    /** ESC d n: print and feed n lines. */
    public void addPrintAndFeedLines(byte n) {
        add((byte) 0x1B, (byte) 0x64, n);
    }

    /** ESC a n */
    public void addSelectJustification(JUSTIFICATION justification) {
        add((byte) 0x1B, (byte) 0x61, (byte) justification.value);
    }

    /** ESC ! n: bit 0 font B, bit 3 emphasized, bit 4 double height, bit 5 double width, bit 7 underline. */
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        int n = font.value | emphasized.value << 3 | doubleHeight.value << 4 | doubleWidth.value << 5 | underline.value << 7;
        add((byte) 0x1B, (byte) 0x21, (byte) n);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
