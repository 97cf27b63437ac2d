/*
 * Converts lists of packets to and from a text form: after a leading 'w', each of a packet's eight
 * ints from toArray becomes one or two characters, and decoding regroups every eight decoded
 * values into a new packet.
 */
package com.main;

import java.util.ArrayList;
import java.util.List;

public class SLBusDsc {
    /**
     * Values up to 59 get a ';' prefix and are shifted up by 59; values 60 to 118 are written as
     * raw characters; values of 119 or more are reduced by 63 up to three times, with prefix 'z',
     * 'y' or 'x' for one, two or three reductions.
     */
    public static String encodePackets(List<DaliphyPkt> pktList) {
        StringBuilder output = new StringBuilder();
        output.append('w');

        for (DaliphyPkt packet : pktList) {
            int[] data = packet.toArray();

            for (int i = 0; i < 8; ++i) {
                int c = data[i];
                if (c <= 59) {
                    output.append(';');
                    c += 0x3b;
                } else if (c >= 119) {
                    c -= 0x3f;
                    if (c >= 119) {
                        c -= 0x3f;
                        if (c >= 119) {
                            output.append('x');
                            c -= 0x3f;
                        } else {
                            output.append('y');
                        }
                    } else {
                        output.append('z');
                    }
                }
                if (c == 92) {
                    output.append("\\");
                } else {
                    output.append((char) c);
                }
            }
        }

        return output.toString();
    }

    /**
     * Each prefix reverses its encoder shift: ';' subtracts 59, 'z' adds 63, 'y' adds 126 and 'x'
     * adds 189, so 'y' 'J' gives 74 + 126 = 200. 'w' is skipped wherever it appears, and any other
     * character is taken as its own value; a prefix as the last character makes charAt(i + 1)
     * throw StringIndexOutOfBoundsException.
     */
    public static List<DaliphyPkt> decodePackets(String messageString) {
        List<DaliphyPkt> output = new ArrayList<>();
        int count = 0;
        int[] pktData = new int[8];

        for (int i = 0; i < messageString.length(); ++i) {
            char current = messageString.charAt(i);
            switch (current) {
                case ';':
                    char afterSemicolon = messageString.charAt(i + 1);
                    pktData[count] = afterSemicolon - 0x3b;
                    count++;
                    // Skips the character just consumed as data so it is not read again as a
                    // marker.
                    i++;
                    break;
                case 'w':
                    // Start marker, carries no data
                    break;
                case 'x':
                    char afterX = messageString.charAt(i + 1);
                    pktData[count] = afterX + 0xbd;
                    count++;
                    i++;
                    break;
                case 'y':
                    char afterY = messageString.charAt(i + 1);
                    pktData[count] = afterY + 0x7e;
                    count++;
                    i++;
                    break;
                case 'z':
                    char afterZ = messageString.charAt(i + 1);
                    pktData[count] = afterZ + 0x3f;
                    count++;
                    i++;
                    break;
                default:
                    // Handle normal characters
                    pktData[count] = messageString.charAt(i);
                    ++count;
                    break;
            }

            // Check if a DaliphyPkt needs to be created
            if (count != 0 && count % 8 == 0) {
                DaliphyPkt dp = new DaliphyPkt();
                dp.setAddress(pktData[0]);
                dp.setType(pktData[1]);
                dp.setParam1(pktData[2]);
                dp.setParam2(pktData[3]);
                dp.setParam3(pktData[4]);
                dp.setParam4(pktData[5]);
                dp.setFlags(pktData[6]);
                dp.setValue(pktData[7]);
                output.add(dp);
                pktData = new int[8];
                count = 0;
            }
        }

        return output;
    }
}
