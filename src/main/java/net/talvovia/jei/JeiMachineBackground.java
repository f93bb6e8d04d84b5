/*
 * Paints recipe panel backgrounds for the JEI categories using filled rectangles only: a framed
 * plate, an 18×18 well under each slot, and for the small machines a dark strip plus an arrow from
 * the last input to the output. Well positions are taken as absolute x and shifted left by OX, so
 * callers pass their local slot x plus OX. All drawing is local to the 156×48 panel.
 */
package net.talvovia.jei;

import net.minecraft.client.gui.GuiGraphicsExtractor;

final class JeiMachineBackground {
    /**
     * Offsets between absolute and panel-local positions; only OX is used here.
     */
    static final int OX = 10;
    static final int OY = 26;

    static final int PW = 156;
    static final int PH = 48;

    static final int ROW_Y = 50;
    /**
     * Local y of the slot row; the wells, strip and arrow all align to it.
     */
    static final int ROW_LOCAL = 24;

    private static final int CM_FRAME = 0xFF9B9EA0;
    private static final int CM_FILL = 0xFFE8E9EA;
    private static final int CM_RIM = 0xFF44484A;
    private static final int CM_SURROUND = 0xFF707476;
    private static final int CM_FLOOR = 0xFFC8CBCC;

    private static final int M_STRIP = 0xFF465258;
    private static final int M_SURROUND = 0xFF3A4044;
    private static final int M_FLOOR = 0xFFC6C9CB;
    private static final int AR_LIGHT = 0xFFD6DBE0;
    private static final int AR_DARK = 0xFF282E32;

    private JeiMachineBackground() {
    }

    /**
     * Frame and fill colours for one small machine's plate.
     */
    record Mini(int frame, int fill) {
    }

    static final Mini MIXER = new Mini(0xFF969B9E, 0xFFE9ECEE);
    static final Mini FROATHER = new Mini(0xFFA0A6AC, 0xFFF0F2F4);
    static final Mini ICE = new Mini(0xFF7696AC, 0xFFD8E6F0);

    static void drawCoffeemakerPlate(GuiGraphicsExtractor g) {
        plate(g, CM_FRAME, CM_FILL, CM_RIM);
        for (int sx : COFFEE_WELL_XS) {
            well(g, sx - OX, CM_SURROUND, CM_FLOOR);
        }
    }

    /**
     * Absolute well x positions; the coffee category puts its cup and output in the last two.
     */
    static final int[] COFFEE_WELL_XS = {20, 38, 56, 74, 98, 134};
    /**
     * Wells start one pixel up and left of the slot, so the 16-pixel item sits inside the 18-pixel
     * surround.
     */
    private static final int WELL_DX = -1;
    private static final int WELL_DY = -1;

    static void drawMiniPlate(GuiGraphicsExtractor g, Mini pal, int[] inputXsAbs, int outXAbs) {
        plate(g, pal.frame(), pal.fill(), 0xFF33383C);
        // The strip runs from x 4 to 152 and from 4 above the row to 22 below it, with one-pixel
        // frame-coloured lines along its top and bottom.
        int x0 = 4, y0 = ROW_LOCAL - 4, x1 = 152, y1 = ROW_LOCAL + 22;
        g.fill(x0, y0, x1, y1, M_STRIP);
        g.fill(x0, y0, x1, y0 + 1, pal.frame());
        g.fill(x0, y1 - 1, x1, y1, pal.frame());
        for (int sx : inputXsAbs) {
            well(g, sx - OX, M_SURROUND, M_FLOOR);
        }
        well(g, outXAbs - OX, M_SURROUND, M_FLOOR);
        // inputXsAbs must not be empty. The right edge of the last input well for an input at 56
        // is 56 - 10 + 18 - 1 = 63; the arrow is centred in the gap to the output well, with 2
        // pixels of margin on each side.
        int lastInRight = inputXsAbs[inputXsAbs.length - 1] - OX + 18 + WELL_DX;
        int outLeft = outXAbs - OX + WELL_DX;
        arrow(g, lastInRight + 2, outLeft - 2);
    }

    /**
     * The fill is inset one pixel at the top and left and two at the right and bottom; the rim is
     * a one-pixel line at row PH-2 beneath it.
     */
    private static void plate(GuiGraphicsExtractor g, int frame, int fill, int rim) {
        g.fill(0, 0, PW, PH, frame);
        g.fill(1, 1, PW - 2, PH - 2, fill);
        g.fill(1, PH - 2, PW - 2, PH - 1, rim);
    }

    private static void well(GuiGraphicsExtractor g, int wx, int surround, int floor) {
        // Draws a two-pixel surround ring around a 14×14 floor.
        int x0 = wx + WELL_DX, y0 = ROW_LOCAL + WELL_DY;
        g.fill(x0, y0, x0 + 18, y0 + 18, surround);
        g.fill(x0 + 2, y0 + 2, x0 + 18 - 2, y0 + 18 - 2, floor);
    }

    private static final String[] VANILLA_ARROW = {
            "...............W........",
            "...............WW.......",
            "...............WWW......",
            "...............WWWW.....",
            "...............WWWWW....",
            "...............WWWWWW...",
            ".WWWWWWWWWWWWWWWWWWWWW..",
            ".WWWWWWWWWWWWWWWWWWWWWW.",
            ".WWWWWWWWWWWWWWWWWWWWWS.",
            ".SSSSSSSSSSSSSSWWWWWWS..",
            "...............WWWWWS...",
            "...............WWWWS....",
            "...............WWWS.....",
            "...............WWS......",
            "...............WS.......",
            "...............S........"
    };
    private static final int ARR_W = 24;
    private static final int ARR_H = 16;

    /**
     * Centres the 24×16 mask between x0 and x1, in either order. A 30-pixel gap gives left = xl +
     * 3; a gap narrower than 24 makes the arrow spill past both ends. top is 24 + 1 = 25.
     */
    private static void arrow(GuiGraphicsExtractor g, int x0, int x1) {
        int xl = Math.min(x0, x1), xr = Math.max(x0, x1);
        int free = xr - xl + 1;
        int left = xl + (free - ARR_W) / 2;
        int top = ROW_LOCAL + (18 - ARR_H) / 2;
        // Each mask row is drawn as horizontal runs of one colour; '.' is left transparent.
        for (int row = 0; row < ARR_H; row++) {
            String line = VANILLA_ARROW[row];
            int c0 = -1;
            char last = '\0';
            // Runs to col == ARR_W with a virtual '.', so the last run of each row is flushed.
            for (int col = 0; col <= ARR_W; col++) {
                char c = col < ARR_W ? line.charAt(col) : '.';
                if (c != last) {
                    // c0 starts at -1, so nothing is drawn before the first run begins.
                    if (c0 >= 0 && last != '.') {
                        g.fill(left + c0, top + row, left + col, top + row + 1, arrowColor(last));
                    }
                    c0 = col;
                    last = c;
                }
            }
        }
    }

    private static int arrowColor(char c) {
        // 'W' maps to the light colour and 'S' to the shadow; any other character yields 0, but
        // '.' runs are never drawn.
        return c == 'W' ? 0xFFE8ECEE : c == 'S' ? 0xFF2E343A : 0;
    }
}
