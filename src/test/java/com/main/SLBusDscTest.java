/*
 * Checks that SLBusDsc.encodePackets and decodePackets round-trip a type-2 and a type-3 DaliphyPkt
 * with equal toArray contents, and pins two edge cases: an empty list and trailing text after an
 * encoded packet.
 */
package com.main;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class SLBusDscTest {
    @Test
    void packetsSurviveEncodingWithValuesFromEachBand() {
        DaliphyPkt first = DaliphyPkt.createType2(0, 59, 60, 118, 119);
        DaliphyPkt second = DaliphyPkt.createType3(181, 182, 244, 245, 255, 92);
        List<DaliphyPkt> decoded = SLBusDsc.decodePackets(SLBusDsc.encodePackets(List.of(first, second)));
        assertEquals(2, decoded.size());
        assertArrayEquals(first.toArray(), decoded.get(0).toArray());
        assertArrayEquals(second.toArray(), decoded.get(1).toArray());
    }

    @Test
    void emptyListAndShortTail() {
        assertEquals("w", SLBusDsc.encodePackets(List.of()));
        String one = SLBusDsc.encodePackets(List.of(DaliphyPkt.createType2(1, 2, 3, 4, 5)));
        // The appended ";;ABC" yields no extra packet, so only the encoded one comes back.
        assertEquals(1, SLBusDsc.decodePackets(one + ";;ABC").size());
    }
}
