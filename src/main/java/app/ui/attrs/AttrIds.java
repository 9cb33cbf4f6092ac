/*
 * Supplies fixed lookup data and no behavior: int constants that name zero-based positions, and
 * int arrays whose entries are attribute ids. A reader takes one array and uses a position
 * constant to pick an entry, so a position is valid only if it is below that array's length.
 * Nothing in the class ties a given constant to a given array, and many constants share a value,
 * so whoever uses them has to keep the pairing right. All fields are static and set when the class
 * initializes, and no call order applies.
 */
package app.ui.attrs;

// Styleable attribute indexes and the attribute id arrays they index into.
public abstract class AttrIds {

    /**
     * Each ATTR_ field is a static final int set from a literal, which makes it a compile-time
     * constant: the Java compiler copies the number into every class that reads it, so changing a
     * value here does not reach already compiled readers until they are rebuilt. As a zero-based
     * position, ATTR_A = 6 selects the seventh entry of its array and is in range only when that
     * array has at least 7 entries.
     */
    public static final int ATTR_A = 6;
    public static final int ATTR_A0 = 15;
    public static final int ATTR_A1 = 39;
    /**
     * The suffix-3 constants form several separate runs rather than one sequence: ATTR_A3 to
     * ATTR_E3 hold 5, 7, 8, 9 and 10, ATTR_G3 to ATTR_P3 restart at 0 and climb to 9, and later
     * runs restart at 0 again. Because of these restarts two suffix-3 names can carry one value,
     * as ATTR_C3 and ATTR_O3 both do with 8.
     */
    public static final int ATTR_A3 = 5;
    /**
     * ATTR_A5 to ATTR_I5 count 1 to 9 in step with their letters. Other suffix-5 runs start lower:
     * ATTR_L5 to ATTR_P5 give 2 to 6, ATTR_T5 to ATTR_Z5 give 0 to 6, and ATTR_a5 to ATTR_f5 give
     * 10 to 15, so ATTR_E5, ATTR_O5 and ATTR_Y5 all select position 5.
     */
    public static final int ATTR_A5 = 1;
    /**
     * The suffix-7 constants carry the largest values in the class: ATTR_a7 to ATTR_z7 run from 23
     * to 48, ATTR_A7 to ATTR_M7 from 49 to 61, and ATTR_N7 to ATTR_W7 from 64 to 73. ATTR_W7 = 73
     * is in range only for an array of at least 74 entries; indexing a shorter Java array directly
     * with it throws ArrayIndexOutOfBoundsException.
     */
    public static final int ATTR_A7 = 49;
    public static final int ATTR_B = 7;
    public static final int ATTR_B0 = 16;
    public static final int ATTR_B1 = 40;
    public static final int ATTR_B3 = 7;
    public static final int ATTR_B5 = 2;
    /**
     * ATTR_B6 and ATTR_D6 both hold 0, so either picks the first entry of its array. From ATTR_E6
     * to ATTR_Z6 the values climb by one from 1 to 22, so ATTR_Z6 needs an array of at least 23
     * entries.
     */
    public static final int ATTR_B6 = 0;
    public static final int ATTR_B7 = 50;
    public static final int ATTR_C = 8;
    public static final int ATTR_C0 = 17;
    public static final int ATTR_C1 = 41;
    public static final int ATTR_C3 = 8;
    public static final int ATTR_C5 = 3;
    public static final int ATTR_C7 = 51;
    public static final int ATTR_D = 9;
    public static final int ATTR_D0 = 18;
    public static final int ATTR_D3 = 9;
    public static final int ATTR_D5 = 4;
    public static final int ATTR_D6 = 0;
    public static final int ATTR_D7 = 52;
    public static final int ATTR_E = 10;
    public static final int ATTR_E0 = 19;
    public static final int ATTR_E3 = 10;
    public static final int ATTR_E5 = 5;
    public static final int ATTR_E6 = 1;
    public static final int ATTR_E7 = 53;
    public static final int ATTR_F = 11;
    public static final int ATTR_F0 = 20;
    /**
     * ATTR_F1, ATTR_G1 and ATTR_H1 count 0, 1, 2; ATTR_J1 and ATTR_K1 count 0, 1; ATTR_M1, ATTR_N1
     * and ATTR_O1 count 0, 1, 2 again. These short runs sit beside ATTR_a1 to ATTR_z1 at 12 to 37
     * and ATTR_A1 to ATTR_C1 at 39 to 41, so the value 1, for instance, is held by ATTR_G1,
     * ATTR_K1 and ATTR_N1 at once.
     */
    public static final int ATTR_F1 = 0;
    public static final int ATTR_F5 = 6;
    public static final int ATTR_F6 = 2;
    public static final int ATTR_F7 = 54;
    public static final int ATTR_G = 12;
    public static final int ATTR_G0 = 21;
    public static final int ATTR_G1 = 1;
    /**
     * ATTR_G3 = 0 opens the run that ends with ATTR_P3 = 9, ten consecutive positions that
     * together need an array of at least 10 entries.
     */
    public static final int ATTR_G3 = 0;
    public static final int ATTR_G5 = 7;
    public static final int ATTR_G6 = 3;
    public static final int ATTR_G7 = 55;
    public static final int ATTR_H = 13;
    public static final int ATTR_H0 = 23;
    public static final int ATTR_H1 = 2;
    /**
     * The suffix-2 constants come in short runs that each start at 0: ATTR_H2 to ATTR_L2 give 0 to
     * 4, ATTR_O2 to ATTR_U2 give 0 to 6, ATTR_W2 to ATTR_Z2 give 0 to 3, and ATTR_e2, ATTR_i2 and
     * ATTR_n2 each restart at 0. The highest suffix-2 value is 6, from ATTR_U2.
     */
    public static final int ATTR_H2 = 0;
    public static final int ATTR_H3 = 1;
    public static final int ATTR_H5 = 8;
    public static final int ATTR_H6 = 4;
    public static final int ATTR_H7 = 56;
    public static final int ATTR_I = 14;
    public static final int ATTR_I2 = 1;
    public static final int ATTR_I3 = 2;
    public static final int ATTR_I5 = 9;
    public static final int ATTR_I6 = 5;
    public static final int ATTR_I7 = 57;
    public static final int ATTR_J = 15;
    public static final int ATTR_J1 = 0;
    public static final int ATTR_J2 = 2;
    public static final int ATTR_J3 = 3;
    public static final int ATTR_J6 = 6;
    public static final int ATTR_J7 = 58;
    public static final int ATTR_K = 16;
    public static final int ATTR_K1 = 1;
    public static final int ATTR_K2 = 3;
    public static final int ATTR_K3 = 4;
    /**
     * ATTR_K4 to ATTR_O4 count 0 to 4, and ATTR_Q4 to ATTR_Z4 count 0 to 9. ATTR_a4 then holds 9
     * again and ATTR_b4 holds 10, so ATTR_Z4 and ATTR_a4 select the same position, the tenth
     * entry.
     */
    public static final int ATTR_K4 = 0;
    public static final int ATTR_K6 = 7;
    public static final int ATTR_K7 = 59;
    public static final int ATTR_L = 17;
    public static final int ATTR_L2 = 4;
    public static final int ATTR_L3 = 5;
    public static final int ATTR_L4 = 1;
    public static final int ATTR_L5 = 2;
    public static final int ATTR_L6 = 8;
    public static final int ATTR_L7 = 60;
    public static final int ATTR_M = 18;
    /**
     * ATTR_M0 and ATTR_M1 both hold 0, as do ATTR_P0, ATTR_h0 and ATTR_l0 further on, so many
     * names lead to the first entry of an array.
     */
    public static final int ATTR_M0 = 0;
    public static final int ATTR_M1 = 0;
    public static final int ATTR_M3 = 6;
    public static final int ATTR_M4 = 2;
    public static final int ATTR_M5 = 3;
    public static final int ATTR_M6 = 9;
    public static final int ATTR_M7 = 61;
    public static final int ATTR_N = 19;
    public static final int ATTR_N1 = 1;
    public static final int ATTR_N3 = 7;
    public static final int ATTR_N4 = 3;
    public static final int ATTR_N5 = 4;
    public static final int ATTR_N6 = 10;
    public static final int ATTR_N7 = 64;
    public static final int ATTR_O = 20;
    public static final int ATTR_O1 = 2;
    public static final int ATTR_O2 = 0;
    public static final int ATTR_O3 = 8;
    public static final int ATTR_O4 = 4;
    public static final int ATTR_O5 = 5;
    public static final int ATTR_O6 = 11;
    public static final int ATTR_O7 = 65;
    public static final int ATTR_P = 21;
    /**
     * ATTR_P0 = 0 and ATTR_Q0 = 1 are followed by ATTR_R0 = 3, after which ATTR_S0 to ATTR_Z0
     * climb by one to 11. Within suffix 0 the value 2 is held only by ATTR_j0 and ATTR_n0.
     */
    public static final int ATTR_P0 = 0;
    public static final int ATTR_P2 = 1;
    public static final int ATTR_P3 = 9;
    public static final int ATTR_P5 = 6;
    public static final int ATTR_P6 = 12;
    public static final int ATTR_P7 = 66;
    public static final int ATTR_Q = 22;
    public static final int ATTR_Q0 = 1;
    public static final int ATTR_Q2 = 2;
    public static final int ATTR_Q4 = 0;
    public static final int ATTR_Q6 = 13;
    public static final int ATTR_Q7 = 67;
    public static final int ATTR_R = 23;
    public static final int ATTR_R0 = 3;
    public static final int ATTR_R2 = 3;
    public static final int ATTR_R4 = 1;
    public static final int ATTR_R6 = 14;
    public static final int ATTR_R7 = 68;
    public static final int ATTR_S = 24;
    public static final int ATTR_S0 = 4;
    public static final int ATTR_S2 = 4;
    public static final int ATTR_S3 = 0;
    public static final int ATTR_S4 = 2;
    public static final int ATTR_S6 = 15;
    public static final int ATTR_S7 = 69;
    public static final int ATTR_T = 25;
    public static final int ATTR_T0 = 5;
    public static final int ATTR_T2 = 5;
    public static final int ATTR_T3 = 1;
    public static final int ATTR_T4 = 3;
    /**
     * ATTR_T5 = 0 starts the run ATTR_T5 to ATTR_Z5 that ends at 6, seven positions that need an
     * array of at least 7 entries.
     */
    public static final int ATTR_T5 = 0;
    public static final int ATTR_T6 = 16;
    public static final int ATTR_T7 = 70;
    public static final int ATTR_U = 26;
    public static final int ATTR_U0 = 6;
    public static final int ATTR_U2 = 6;
    public static final int ATTR_U3 = 2;
    public static final int ATTR_U4 = 4;
    public static final int ATTR_U5 = 1;
    public static final int ATTR_U6 = 17;
    public static final int ATTR_U7 = 71;
    public static final int ATTR_V0 = 7;
    public static final int ATTR_V3 = 3;
    public static final int ATTR_V4 = 5;
    public static final int ATTR_V5 = 2;
    public static final int ATTR_V6 = 18;
    public static final int ATTR_V7 = 72;
    /**
     * ATTR_W, ATTR_X, ATTR_Y and ATTR_Z hold 1 to 4 and do not continue the run that ends at
     * ATTR_U = 26. They repeat the values of ATTR_v, ATTR_w, ATTR_x and ATTR_y, so ATTR_W and
     * ATTR_v both pick the second entry of their arrays.
     */
    public static final int ATTR_W = 1;
    public static final int ATTR_W0 = 8;
    public static final int ATTR_W2 = 0;
    public static final int ATTR_W3 = 4;
    public static final int ATTR_W4 = 6;
    public static final int ATTR_W5 = 3;
    public static final int ATTR_W6 = 19;
    public static final int ATTR_W7 = 73;
    public static final int ATTR_X = 2;
    public static final int ATTR_X0 = 9;
    public static final int ATTR_X2 = 1;
    public static final int ATTR_X3 = 6;
    public static final int ATTR_X4 = 7;
    public static final int ATTR_X5 = 4;
    public static final int ATTR_X6 = 20;
    public static final int ATTR_Y = 3;
    public static final int ATTR_Y0 = 10;
    public static final int ATTR_Y2 = 2;
    public static final int ATTR_Y3 = 7;
    public static final int ATTR_Y4 = 8;
    public static final int ATTR_Y5 = 5;
    public static final int ATTR_Y6 = 21;
    /**
     * ATTR_Y7 and ATTR_Z7 hold 0 and 1, far below the 23 to 73 span of the other suffix-7
     * constants, so the suffix alone does not show which array a constant goes with.
     */
    public static final int ATTR_Y7 = 0;
    public static final int ATTR_Z = 4;
    public static final int ATTR_Z0 = 11;
    public static final int ATTR_Z2 = 3;
    public static final int ATTR_Z3 = 8;
    public static final int ATTR_Z4 = 9;
    public static final int ATTR_Z5 = 6;
    public static final int ATTR_Z6 = 22;
    public static final int ATTR_Z7 = 1;
    /**
     * ATTR_a0 to ATTR_e0 hold 5 to 9, the same values as ATTR_T0 to ATTR_X0, so each of those
     * pairs selects the same position in whatever arrays they are used with.
     */
    public static final int ATTR_a0 = 5;
    /**
     * ATTR_a1 to ATTR_z1 climb by one from 12 to 37, and ATTR_A1 to ATTR_C1 continue at 39 to 41.
     * ATTR_C1 = 41 is the forty-second entry, so an array indexed by it must hold at least 42 ids.
     */
    public static final int ATTR_a1 = 12;
    public static final int ATTR_a3 = 4;
    public static final int ATTR_a4 = 9;
    public static final int ATTR_a5 = 10;
    public static final int ATTR_a6 = 7;
    public static final int ATTR_a7 = 23;
    /**
     * ATTR_a8 is the only suffix-8 constant and holds 2, the third entry of its array.
     */
    public static final int ATTR_a8 = 2;
    public static final int ATTR_b0 = 6;
    public static final int ATTR_b1 = 13;
    public static final int ATTR_b3 = 5;
    public static final int ATTR_b4 = 10;
    public static final int ATTR_b5 = 11;
    public static final int ATTR_b6 = 8;
    public static final int ATTR_b7 = 24;
    public static final int ATTR_c0 = 7;
    public static final int ATTR_c1 = 14;
    public static final int ATTR_c3 = 6;
    public static final int ATTR_c5 = 12;
    public static final int ATTR_c6 = 9;
    public static final int ATTR_c7 = 25;
    public static final int ATTR_d0 = 8;
    public static final int ATTR_d1 = 15;
    public static final int ATTR_d3 = 7;
    public static final int ATTR_d5 = 13;
    public static final int ATTR_d7 = 26;
    public static final int ATTR_e0 = 9;
    public static final int ATTR_e1 = 16;
    public static final int ATTR_e2 = 0;
    public static final int ATTR_e3 = 8;
    public static final int ATTR_e5 = 14;
    public static final int ATTR_e7 = 27;
    public static final int ATTR_f1 = 17;
    public static final int ATTR_f2 = 1;
    public static final int ATTR_f3 = 9;
    public static final int ATTR_f4 = 0;
    public static final int ATTR_f5 = 15;
    public static final int ATTR_f7 = 28;
    public static final int ATTR_g1 = 18;
    public static final int ATTR_g3 = 10;
    public static final int ATTR_g4 = 1;
    public static final int ATTR_g7 = 29;
    /**
     * ATTR_h0, ATTR_i0 and ATTR_j0 count 0 to 2; ATTR_l0 then restarts at 0, and ATTR_l0 to
     * ATTR_z0 climb without a break to 14, fifteen values, which ATTR_A0 = 15 to ATTR_G0 = 21 near
     * the top continue.
     */
    public static final int ATTR_h0 = 0;
    public static final int ATTR_h1 = 19;
    public static final int ATTR_h3 = 11;
    public static final int ATTR_h7 = 30;
    public static final int ATTR_i0 = 1;
    public static final int ATTR_i1 = 20;
    public static final int ATTR_i2 = 0;
    public static final int ATTR_i3 = 12;
    public static final int ATTR_i4 = 0;
    public static final int ATTR_i7 = 31;
    public static final int ATTR_j0 = 2;
    public static final int ATTR_j1 = 21;
    public static final int ATTR_j3 = 13;
    public static final int ATTR_j4 = 1;
    public static final int ATTR_j7 = 32;
    public static final int ATTR_k1 = 22;
    public static final int ATTR_k3 = 14;
    public static final int ATTR_k7 = 33;
    public static final int ATTR_l0 = 0;
    public static final int ATTR_l1 = 23;
    public static final int ATTR_l3 = 15;
    public static final int ATTR_l7 = 34;
    public static final int ATTR_m0 = 1;
    public static final int ATTR_m1 = 24;
    public static final int ATTR_m3 = 16;
    public static final int ATTR_m4 = 0;
    public static final int ATTR_m7 = 35;
    public static final int ATTR_n0 = 2;
    public static final int ATTR_n1 = 25;
    public static final int ATTR_n2 = 0;
    /**
     * ATTR_a3 to ATTR_m3 climb by one from 4 to 16, then ATTR_n3, ATTR_o3 and ATTR_p3 hold 19, 20
     * and 21. With ATTR_p3 = 21 the array it indexes needs at least 22 entries.
     */
    public static final int ATTR_n3 = 19;
    public static final int ATTR_n4 = 1;
    /**
     * ATTR_n6 to ATTR_x6 count 0 to 10, then ATTR_y6 holds 12 and ATTR_z6 holds 14. ATTR_z6 shares
     * 14 with ATTR_R6, so either lands on the fifteenth entry of its own array.
     */
    public static final int ATTR_n6 = 0;
    public static final int ATTR_n7 = 36;
    public static final int ATTR_o0 = 3;
    public static final int ATTR_o1 = 26;
    public static final int ATTR_o2 = 1;
    public static final int ATTR_o3 = 20;
    public static final int ATTR_o4 = 2;
    /**
     * ATTR_o5, ATTR_s5, ATTR_v5 and ATTR_z5 each hold 0 with no suffix-5 neighbour continuing from
     * them, so each on its own selects only a first entry.
     */
    public static final int ATTR_o5 = 0;
    public static final int ATTR_o6 = 1;
    public static final int ATTR_o7 = 37;
    public static final int ATTR_p0 = 4;
    public static final int ATTR_p1 = 27;
    public static final int ATTR_p2 = 2;
    public static final int ATTR_p3 = 21;
    public static final int ATTR_p6 = 2;
    public static final int ATTR_p7 = 38;
    public static final int ATTR_q0 = 5;
    public static final int ATTR_q1 = 28;
    public static final int ATTR_q4 = 0;
    public static final int ATTR_q6 = 3;
    public static final int ATTR_q7 = 39;
    public static final int ATTR_r0 = 6;
    public static final int ATTR_r1 = 29;
    public static final int ATTR_r3 = 0;
    public static final int ATTR_r4 = 1;
    public static final int ATTR_r6 = 4;
    public static final int ATTR_r7 = 40;
    public static final int ATTR_s0 = 7;
    public static final int ATTR_s1 = 30;
    public static final int ATTR_s3 = 1;
    public static final int ATTR_s4 = 2;
    public static final int ATTR_s5 = 0;
    public static final int ATTR_s6 = 5;
    public static final int ATTR_s7 = 41;
    public static final int ATTR_t0 = 8;
    public static final int ATTR_t1 = 31;
    public static final int ATTR_t3 = 2;
    public static final int ATTR_t6 = 6;
    public static final int ATTR_t7 = 42;
    /**
     * ATTR_u to ATTR_z hold 0 to 5, and ATTR_A to ATTR_U near the top continue from 6 to 26, so
     * the unsuffixed constants from ATTR_u through ATTR_U cover 0 to 26 with no value missing or
     * repeated. ATTR_U = 26 is the last valid index of a 27-entry array such as STYLEABLE_t.
     */
    public static final int ATTR_u = 0;
    public static final int ATTR_u0 = 9;
    public static final int ATTR_u1 = 32;
    public static final int ATTR_u3 = 3;
    public static final int ATTR_u6 = 7;
    public static final int ATTR_u7 = 43;
    public static final int ATTR_v = 1;
    public static final int ATTR_v0 = 10;
    public static final int ATTR_v1 = 33;
    public static final int ATTR_v4 = 0;
    public static final int ATTR_v5 = 0;
    public static final int ATTR_v6 = 8;
    public static final int ATTR_v7 = 44;
    public static final int ATTR_w = 2;
    public static final int ATTR_w0 = 11;
    public static final int ATTR_w1 = 34;
    public static final int ATTR_w3 = 1;
    public static final int ATTR_w4 = 1;
    public static final int ATTR_w6 = 9;
    public static final int ATTR_w7 = 45;
    public static final int ATTR_x = 3;
    public static final int ATTR_x0 = 12;
    public static final int ATTR_x1 = 35;
    public static final int ATTR_x3 = 2;
    public static final int ATTR_x4 = 2;
    public static final int ATTR_x6 = 10;
    public static final int ATTR_x7 = 46;
    public static final int ATTR_y = 4;
    public static final int ATTR_y0 = 13;
    public static final int ATTR_y1 = 36;
    public static final int ATTR_y3 = 3;
    public static final int ATTR_y4 = 3;
    public static final int ATTR_y6 = 12;
    public static final int ATTR_y7 = 47;
    public static final int ATTR_z = 5;
    public static final int ATTR_z0 = 14;
    public static final int ATTR_z1 = 37;
    public static final int ATTR_z3 = 4;
    public static final int ATTR_z4 = 4;
    public static final int ATTR_z5 = 0;
    public static final int ATTR_z6 = 14;
    public static final int ATTR_z7 = 48;

    /**
     * STYLEABLE_a has 29 ids in ascending order, so valid indexes run from 0 to 28. Each array
     * here is a public static final int[], and final fixes only the reference: an assignment such
     * as STYLEABLE_a[0] = x compiles and changes the value seen by every reader, since all share
     * this one array object. The ten-digit ids stay below the int maximum of 2147483647.
     */
    public static final int[] STYLEABLE_a = {2130968683, 2130968691, 2130968692, 2130968973, 2130968974, 2130968975,
            2130968976, 2130968977, 2130968978, 2130969024, 2130969056, 2130969057, 2130969091, 2130969241, 2130969249,
            2130969257, 2130969258, 2130969262, 2130969283, 2130969349, 2130969478, 2130969614, 2130969686, 2130969712,
            2130969713, 2130969894, 2130969898, 2130970050, 2130970064};
    /**
     * STYLEABLE_b holds one id, so 0 is its only valid index; the same id also opens STYLEABLE_Y1,
     * STYLEABLE_D2 and STYLEABLE_h5, where it likewise sits at index 0.
     */
    public static final int[] STYLEABLE_b = {16842931};
    public static final int[] STYLEABLE_c = {16843071};
    /**
     * STYLEABLE_d is empty: its length is 0, a loop over it runs no times, and any index, even 0,
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_d = {};
    /**
     * STYLEABLE_e shares five ids with STYLEABLE_a but at other positions: 2130969241 is at index
     * 3 here and at index 13 in STYLEABLE_a. An index that is right for one array is therefore
     * wrong for the other, even for an id that both contain.
     */
    public static final int[] STYLEABLE_e = {2130968683, 2130968691, 2130968864, 2130969241, 2130969898, 2130970064};
    public static final int[] STYLEABLE_f = {2130969124, 2130969290};
    public static final int[] STYLEABLE_g = {16842994, 2130968771, 2130968774, 2130969466, 2130969467, 2130969609,
            2130969817, 2130969838};
    /**
     * STYLEABLE_h and STYLEABLE_f6 hold the same six ids in the same order, yet each array
     * initializer creates its own object: == between them is false, Arrays.equals is true, and
     * writing into one leaves the other unchanged.
     */
    public static final int[] STYLEABLE_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at index 1 in STYLEABLE_i but at index 0 in STYLEABLE_j and in the one-entry
     * STYLEABLE_g6, so an id's position depends on which array is read.
     */
    public static final int[] STYLEABLE_i = {16842960, 16843161};
    public static final int[] STYLEABLE_j = {16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_k = {16842964, 16843919, 16844096, 2130969091, 2130969125, 2130969455,
            2130969456, 2130969457, 2130969884};
    public static final int[] STYLEABLE_l = {2130969875, 2130969876, 2130969880, 2130969881};
    public static final int[] STYLEABLE_m = {2130969451, 2130969452, 2130969453};
    /**
     * STYLEABLE_n is empty like STYLEABLE_d, but the two are distinct array objects, each of
     * length 0.
     */
    public static final int[] STYLEABLE_n = {};
    public static final int[] STYLEABLE_o = {16843033, 2130969862, 2130970047, 2130970048};
    public static final int[] STYLEABLE_p = {16843074, 2130970040, 2130970041, 2130970042};
    /**
     * STYLEABLE_q has 7 ids, indexes 0 to 6. Its first id, 16842804, also heads STYLEABLE_r,
     * STYLEABLE_O0, STYLEABLE_p4, STYLEABLE_w5, STYLEABLE_x5, STYLEABLE_X7 and STYLEABLE_c8, so
     * index 0 finds it in each of them.
     */
    public static final int[] STYLEABLE_q = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * STYLEABLE_r holds 22 ascending ids, so its largest valid index is 21; its one eight-digit id
     * comes first and the ten-digit ids follow.
     */
    public static final int[] STYLEABLE_r = {16842804, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678,
            2130969069, 2130969070, 2130969071, 2130969072, 2130969074, 2130969075, 2130969076, 2130969077, 2130969095,
            2130969164, 2130969200, 2130969213, 2130969379, 2130969459, 2130969954, 2130970009};
    /**
     * STYLEABLE_s is one of the longest arrays, with well over a hundred ids, long enough that an
     * index as high as 73 stays in range. Its first two ids are eight-digit values and the rest
     * are ten-digit values in ascending order.
     */
    public static final int[] STYLEABLE_s = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968617, 2130968644, 2130968645, 2130968646, 2130968647, 2130968672, 2130968743, 2130968763,
            2130968764, 2130968765, 2130968766, 2130968767, 2130968776, 2130968777, 2130968810, 2130968821, 2130968877,
            2130968878, 2130968879, 2130968882, 2130968883, 2130968884, 2130968885, 2130968917, 2130968919, 2130968943,
            2130968988, 2130969047, 2130969052, 2130969053, 2130969059, 2130969064, 2130969082, 2130969083, 2130969087,
            2130969088, 2130969090, 2130969257, 2130969276, 2130969462, 2130969463, 2130969464, 2130969465, 2130969468,
            2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969648,
            2130969649, 2130969650, 2130969685, 2130969687, 2130969721, 2130969723, 2130969724, 2130969725, 2130969780,
            2130969786, 2130969788, 2130969789, 2130969849, 2130969850, 2130969915, 2130969977, 2130969979, 2130969980,
            2130969981, 2130969983, 2130969984, 2130969985, 2130969986, 2130969997, 2130969998, 2130970067, 2130970068,
            2130970070, 2130970071, 2130970120, 2130970136, 2130970137, 2130970138, 2130970139, 2130970140, 2130970141,
            2130970142, 2130970143, 2130970144, 2130970145};
    /**
     * STYLEABLE_t has 27 ids, so indexes 0 to 26 are valid and 27 is one past the end.
     */
    public static final int[] STYLEABLE_t = {2130968670, 2130968684, 2130968695, 2130968696, 2130968697, 2130968698,
            2130968699, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708,
            2130968709, 2130968710, 2130968711, 2130969259, 2130969260, 2130969378, 2130969536, 2130969541, 2130969623,
            2130969625, 2130970117, 2130970118};
    public static final int[] STYLEABLE_V = {16843065, 2130969246, 2130969284, 2130969289, 2130969553, 2130969808,
            2130969810, 2130970080, 2130970083, 2130970090};
    /**
     * STYLEABLE_f0 holds 17 ids, valid indexes 0 to 16. 2130969091 sits at index 2 here, at index
     * 3 in STYLEABLE_k, at index 12 in STYLEABLE_a and at index 0 in STYLEABLE_b2.
     */
    public static final int[] STYLEABLE_f0 = {2130968642, 2130968693, 2130969091, 2130969144, 2130969145, 2130969146,
            2130969147, 2130969148, 2130969149, 2130969150, 2130969250, 2130969547, 2130969613, 2130969640, 2130969642,
            2130969643, 2130969735};
    public static final int[] STYLEABLE_g0 = {16843072, 2130968963, 2130969343, 2130969793, 2130969801};
    public static final int[] STYLEABLE_k0 = {16843039, 16843040, 16843840, 2130968693, 2130968729, 2130968730,
            2130968731, 2130968732, 2130968733, 2130968735, 2130968736, 2130968737, 2130968738, 2130969223, 2130969483,
            2130969484, 2130969485, 2130969640, 2130969642, 2130969643, 2130969647, 2130969793, 2130969801, 2130969806};
    public static final int[] STYLEABLE_I0 = {2130968651};
    public static final int[] STYLEABLE_J0 = {2130969720, 2130969804};
    /**
     * STYLEABLE_K0 begins with the single id of STYLEABLE_c. Its ids from 2130968979 to 2130968985
     * leave out some that STYLEABLE_J5 includes, so 2130968982 is at index 10 here but at index 3
     * in STYLEABLE_J5.
     */
    public static final int[] STYLEABLE_K0 = {16843071, 16843072, 2130968785, 2130968786, 2130968787, 2130968789,
            2130968790, 2130968791, 2130968979, 2130968980, 2130968982, 2130968983, 2130968985};
    public static final int[] STYLEABLE_L0 = {2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798,
            2130968799, 2130968800, 2130968801, 2130968802, 2130968803};
    public static final int[] STYLEABLE_N0 = {16843016, 2130968807, 2130968808, 2130968809};
    public static final int[] STYLEABLE_O0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968813, 2130968814, 2130968818, 2130968819, 2130968822, 2130968823, 2130968824, 2130968826, 2130968827,
            2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968837, 2130968838, 2130968839, 2130968841,
            2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130969109, 2130969247,
            2130969263, 2130969268, 2130969747, 2130969793, 2130969801, 2130969813, 2130969999, 2130970014};
    public static final int[] STYLEABLE_D1 = {2130968812, 2130968833, 2130968834, 2130968835, 2130969790, 2130969839,
            2130969841};
    public static final int[] STYLEABLE_E1 = {2130969285, 2130969287, 2130969288};
    public static final int[] STYLEABLE_I1 = {2130968853, 2130968856};
    public static final int[] STYLEABLE_L1 = {2130968854, 2130969514, 2130969791};
    public static final int[] STYLEABLE_P1 = {2130968868, 2130968869, 2130968870, 2130968986, 2130969127, 2130969128,
            2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969143, 2130969215, 2130969540,
            2130969769, 2130969771, 2130969885, 2130970050, 2130970052, 2130970053, 2130970060, 2130970063, 2130970066};
    public static final int[] STYLEABLE_Q1 = {2130969389, 2130969390};
    public static final int[] STYLEABLE_R1 = {16843173, 16843551, 16844359, 2130968652, 2130969374};
    public static final int[] STYLEABLE_S1 = {16843015, 2130968768, 2130968778, 2130968779};
    /**
     * STYLEABLE_T1, STYLEABLE_U1 and STYLEABLE_W1 share long stretches of ids but not positions:
     * 16842972 is at index 2 in STYLEABLE_T1 and STYLEABLE_W1 but at index 6 in STYLEABLE_U1,
     * which places five other ids ahead of it.
     */
    public static final int[] STYLEABLE_T1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968656, 2130968659, 2130968724, 2130968725, 2130968726, 2130968805, 2130968968, 2130968969, 2130969068,
            2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188,
            2130969189, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
            2130969237, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398,
            2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407,
            2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416,
            2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425,
            2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434,
            2130969435, 2130969436, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444,
            2130969445, 2130969446, 2130969449, 2130969454, 2130969603, 2130969604, 2130969656, 2130969665, 2130969678,
            2130969715, 2130969716, 2130969717, 2130970093, 2130970095, 2130970097, 2130970125};
    public static final int[] STYLEABLE_U1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968724, 2130968725,
            2130968726, 2130968805, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968965, 2130968968,
            2130968969, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
            2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969196, 2130969197,
            2130969198, 2130969237, 2130969383, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396,
            2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
            2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414,
            2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423,
            2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432,
            2130969433, 2130969434, 2130969435, 2130969436, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442,
            2130969443, 2130969444, 2130969445, 2130969446, 2130969449, 2130969450, 2130969454};
    public static final int[] STYLEABLE_V1 = {2130968971, 2130969672};
    /**
     * STYLEABLE_W1 matches STYLEABLE_T1 for its first 13 entries, then inserts 16843189 and
     * 16843190, so 16843551, at index 13 in STYLEABLE_T1, is at index 15 here.
     */
    public static final int[] STYLEABLE_W1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968656, 2130968659, 2130968724, 2130968725, 2130968726, 2130968805, 2130968964,
            2130968968, 2130968969, 2130969045, 2130969068, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184,
            2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969194,
            2130969195, 2130969196, 2130969197, 2130969198, 2130969237, 2130969391, 2130969392, 2130969393, 2130969394,
            2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
            2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969410, 2130969411, 2130969412, 2130969413,
            2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422,
            2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431,
            2130969433, 2130969434, 2130969435, 2130969436, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442,
            2130969443, 2130969444, 2130969445, 2130969446, 2130969449, 2130969454, 2130969603, 2130969604, 2130969656,
            2130969665, 2130969678, 2130969717, 2130969873, 2130970095, 2130970097};
    public static final int[] STYLEABLE_X1 = {2130969373, 2130969883};
    public static final int[] STYLEABLE_Y1 = {16842931, 2130969386, 2130969387, 2130969388, 2130969437, 2130969447,
            2130969448};
    public static final int[] STYLEABLE_Z1 = {2130968669, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022,
            2130969023, 2130969025, 2130969026, 2130969027, 2130969549};
    public static final int[] STYLEABLE_a2 = {2130968666, 2130968667, 2130968721, 2130968876, 2130969073, 2130969222,
            2130969848, 2130970020};
    public static final int[] STYLEABLE_b2 = {2130969091};
    public static final int[] STYLEABLE_c2 = {2130968867, 2130969091, 2130969136, 2130969137, 2130969247, 2130969813,
            2130969828};
    public static final int[] STYLEABLE_d2 = {2130968727, 2130968728};
    public static final int[] STYLEABLE_g2 = {16842766, 2130968693, 2130968694, 2130968742, 2130969091, 2130969109,
            2130969151, 2130969152, 2130969247, 2130969261, 2130969539, 2130969705, 2130969747, 2130969793, 2130969801,
            2130969813, 2130970110};
    /**
     * STYLEABLE_h2 holds only the first id of STYLEABLE_d2, at the same index 0; index 1 is valid
     * in STYLEABLE_d2 but out of range here.
     */
    public static final int[] STYLEABLE_h2 = {2130968727};
    public static final int[] STYLEABLE_j2 = {2130969360, 2130969460};
    public static final int[] STYLEABLE_k2 = {2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
            2130969208, 2130969209};
    public static final int[] STYLEABLE_l2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969199,
            2130969211, 2130969213, 2130969214, 2130970105};
    public static final int[] STYLEABLE_m2 = {16843017, 16843264, 2130969217};
    /**
     * STYLEABLE_r2 is STYLEABLE_q2 without its middle id, so 16842961 is at index 2 in
     * STYLEABLE_q2 but at index 1 in STYLEABLE_r2, while 16842755 stays at index 0 in both.
     */
    public static final int[] STYLEABLE_q2 = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_r2 = {16842755, 16842961};
    public static final int[] STYLEABLE_s2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_t2 = {16843173, 16844052};
    public static final int[] STYLEABLE_u2 = {2130968654, 2130968739, 2130968761, 2130968987, 2130969012, 2130969277,
            2130969278, 2130969279, 2130969280, 2130969637, 2130969749, 2130969755, 2130969766, 2130970128};
    public static final int[] STYLEABLE_v2 = {2130969483, 2130969484, 2130969485, 2130969640, 2130969642, 2130969643,
            2130969645, 2130969647};
    /**
     * The first eleven ids of STYLEABLE_d8 appear here one place later, so 16843552 is at index 0
     * there and index 1 here, while 2130970093 moves from index 11 there to index 16 here.
     */
    public static final int[] STYLEABLE_w2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130969017, 2130969219, 2130969603, 2130969605,
            2130970093, 2130970095, 2130970097};
    /**
     * STYLEABLE_x2 and STYLEABLE_z2 both hold 21 ids and agree on the first 16, then diverge:
     * index 16 gives 2130970130 here but 2130970129 in STYLEABLE_z2, where 2130970130 sits at
     * index 17. Past index 15, using one array's positions for the other reads a neighbouring id.
     */
    public static final int[] STYLEABLE_x2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969017, 2130969219, 2130969603, 2130969605, 2130970095, 2130970097,
            2130970130, 2130970131, 2130970132, 2130970133, 2130970134};
    public static final int[] STYLEABLE_y2 = {2130969017, 2130969068, 2130969219, 2130969371, 2130969605, 2130969656,
            2130969659, 2130969660, 2130969661, 2130969662, 2130969842, 2130970095};
    public static final int[] STYLEABLE_z2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969017, 2130969219, 2130969603, 2130969605, 2130970095, 2130970097,
            2130970129, 2130970130, 2130970131, 2130970132, 2130970133};
    public static final int[] STYLEABLE_A2 = {2130969219, 2130969605, 2130969606, 2130969607, 2130969626, 2130969628,
            2130969629, 2130970102, 2130970103, 2130970104, 2130970122, 2130970123, 2130970124};
    public static final int[] STYLEABLE_B2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968724, 2130968725, 2130968726, 2130968805, 2130968968, 2130968969, 2130969237,
            2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399,
            2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408,
            2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417,
            2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969426, 2130969427,
            2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436,
            2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446,
            2130969449, 2130969454, 2130969537, 2130969543, 2130969552, 2130969556};
    public static final int[] STYLEABLE_C2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969057,
            2130969062, 2130969545, 2130969811};
    public static final int[] STYLEABLE_D2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_E2 = {2130969282, 2130969286, 2130970089};
    public static final int[] STYLEABLE_F2 = {16843436, 16843437};
    public static final int[] STYLEABLE_G2 = {2130968686, 2130968687, 2130968688, 2130968689, 2130968693};
    public static final int[] STYLEABLE_M2 = {2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491};
    public static final int[] STYLEABLE_N2 = {16843296, 16843916, 2130969081, 2130969834, 2130969835, 2130969836,
            2130969837};
    public static final int[] STYLEABLE_V2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968693,
            2130968694, 2130968997, 2130969091, 2130969262, 2130969264, 2130969265, 2130969266, 2130969269, 2130969270,
            2130969747, 2130969793, 2130969801, 2130969886, 2130969887, 2130970065};
    public static final int[] STYLEABLE_q3 = {16842766, 2130968811, 2130969790, 2130969841};
    public static final int[] STYLEABLE_v3 = {16843277, 2130968693, 2130969030, 2130969031, 2130969032, 2130969033,
            2130969620, 2130969722, 2130970151, 2130970152, 2130970153};
    public static final int[] STYLEABLE_F3 = {16843191, 16843192, 16843193, 16843194, 2130969341, 2130969353,
            2130969354, 2130969361, 2130969362, 2130969367};
    public static final int[] STYLEABLE_Q3 = {16843237, 2130968788, 2130968813, 2130968815, 2130968816, 2130968817,
            2130968818, 2130969747, 2130969793, 2130969801, 2130969877, 2130969886, 2130969887};
    public static final int[] STYLEABLE_R3 = {16843015, 2130968768, 2130968770, 2130968772, 2130968773, 2130968778,
            2130968804, 2130968820, 2130969113, 2130969120, 2130970112};
    public static final int[] STYLEABLE_c4 = {2130969878, 2130969879};
    public static final int[] STYLEABLE_d4 = {2130969058, 2130969060, 2130969061, 2130969063, 2130969380};
    /**
     * STYLEABLE_e4 holds two ids; its second, 2130970112, is the only id of STYLEABLE_j6 and the
     * last of STYLEABLE_R3, so it is found at index 1 here, at 0 in STYLEABLE_j6 and at 10 in
     * STYLEABLE_R3.
     */
    public static final int[] STYLEABLE_e4 = {2130968778, 2130970112};
    /**
     * STYLEABLE_h4 holds a pair of ids that also stand side by side in longer arrays: at indexes
     * 13 and 14 in STYLEABLE_g2 and 7 and 8 in STYLEABLE_J5, against 0 and 1 here.
     */
    public static final int[] STYLEABLE_h4 = {2130969793, 2130969801};
    public static final int[] STYLEABLE_k4 = {2130970025, 2130970026, 2130970027, 2130970028, 2130970084, 2130970085,
            2130970086};
    /**
     * STYLEABLE_l4 and STYLEABLE_p4 differ only in their first id, so indexes 1 and 2 read the
     * same ids from both while index 0 does not.
     */
    public static final int[] STYLEABLE_l4 = {16843958, 16844159, 2130969459};
    public static final int[] STYLEABLE_p4 = {16842804, 16844159, 2130969459};
    public static final int[] STYLEABLE_t4 = {2130968693, 2130968855, 2130969372};
    public static final int[] STYLEABLE_u4 = {2130969479, 2130969481, 2130969613, 2130969895, 2130970051};
    /**
     * Several of these ids reappear in STYLEABLE_B4 at later positions: 16842766 moves from index
     * 0 here to 1 there, and 16843156 from 2 to 4.
     */
    public static final int[] STYLEABLE_A4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_B4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968653,
            2130968972, 2130969269, 2130969270, 2130969624, 2130969809, 2130970073};
    public static final int[] STYLEABLE_C4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969703, 2130969888};
    public static final int[] STYLEABLE_D4 = {2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562};
    public static final int[] STYLEABLE_E4 = {2130968656, 2130968659, 2130969068, 2130969602, 2130969604, 2130969656,
            2130969715, 2130969716, 2130969717, 2130970095};
    public static final int[] STYLEABLE_F4 = {2130969627, 2130969630};
    public static final int[] STYLEABLE_G4 = {2130968663, 2130969014, 2130969383, 2130969563, 2130969603, 2130969814};
    public static final int[] STYLEABLE_H4 = {2130969034, 2130969384};
    public static final int[] STYLEABLE_I4 = {2130969950, 2130969951, 2130969952};
    public static final int[] STYLEABLE_J4 = {16843093, 16843097, 16843173, 2130969482, 2130969793};
    public static final int[] STYLEABLE_P4 = {2130968615, 2130968693, 2130969091, 2130969339, 2130969340, 2130969345,
            2130969346, 2130969350, 2130969351, 2130969352, 2130969364, 2130969365, 2130969366, 2130969367, 2130969377,
            2130969546};
    public static final int[] STYLEABLE_g5 = {2130969240, 2130969348, 2130969548, 2130969640, 2130969645, 2130969647,
            2130969793, 2130969801};
    public static final int[] STYLEABLE_h5 = {16842931, 16842964, 16842973, 16843039, 2130968745, 2130969060,
            2130969061, 2130969079, 2130969091, 2130969240, 2130969340, 2130969342, 2130969344, 2130969345, 2130969346,
            2130969347, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
            2130969363, 2130969365, 2130969367, 2130969368, 2130969546, 2130969793, 2130969801, 2130969889, 2130969890,
            2130969891, 2130969892, 2130970074};
    public static final int[] STYLEABLE_i5 = {2130968852, 2130969948};
    public static final int[] STYLEABLE_j5 = {2130968671, 2130969065, 2130969066, 2130969067, 2130969458, 2130969533,
            2130969542, 2130969608, 2130969618, 2130969632, 2130969748, 2130969857, 2130969858, 2130969859, 2130969860,
            2130969861, 2130970075, 2130970076, 2130970077};
    /**
     * 16843126 is at index 0 here but at index 1 in STYLEABLE_d6, which puts 16842930 ahead of it.
     */
    public static final int[] STYLEABLE_k5 = {16843126, 16843465, 2130969636};
    public static final int[] STYLEABLE_l5 = {2130969874};
    public static final int[] STYLEABLE_m5 = {16842972, 16843551, 2130969425, 2130969603, 2130970125};
    /**
     * STYLEABLE_n5 holds one id, which is the middle entry, index 1, of STYLEABLE_L1.
     */
    public static final int[] STYLEABLE_n5 = {2130969514};
    public static final int[] STYLEABLE_p5 = {2130969554, 2130970116};
    public static final int[] STYLEABLE_q5 = {2130969639, 2130969646};
    public static final int[] STYLEABLE_r5 = {16842948, 16842987, 16842993, 2130969156, 2130969157, 2130969158,
            2130969159, 2130969160, 2130969385, 2130969745, 2130969847, 2130969863};
    public static final int[] STYLEABLE_t5 = {2130969292};
    public static final int[] STYLEABLE_u5 = {2130968734};
    public static final int[] STYLEABLE_w5 = {16842804, 16843087, 16843088, 2130968693, 2130969035, 2130969038,
            2130969091, 2130969216, 2130969248, 2130969613, 2130969886, 2130969887, 2130970049};
    public static final int[] STYLEABLE_x5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968657, 2130968658, 2130968673, 2130968682, 2130968693, 2130968857, 2130968962, 2130969037, 2130969224,
            2130969240, 2130969248, 2130969271, 2130969382, 2130969718, 2130969719, 2130969777, 2130969778, 2130969779,
            2130969893, 2130969904, 2130970111, 2130970126};
    public static final int[] STYLEABLE_y5 = {2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968998,
            2130968999, 2130969000, 2130969001, 2130969002};
    public static final int[] STYLEABLE_J5 = {2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
            2130968985, 2130969793, 2130969801, 2130969886, 2130969887};
    public static final int[] STYLEABLE_K5 = {16843039, 16843040, 16843840, 2130968693, 2130968729, 2130968991,
            2130969793, 2130969801};
    public static final int[] STYLEABLE_Q5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969238,
            2130969239, 2130969375, 2130969376, 2130969555, 2130970022, 2130970023, 2130970024, 2130970029, 2130970030,
            2130970031, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970043, 2130970044, 2130970045,
            2130970080, 2130970081, 2130970082, 2130970087, 2130970088, 2130970089};
    public static final int[] STYLEABLE_R5 = {2130969844, 2130969845, 2130969846};
    public static final int[] STYLEABLE_S5 = {16843039, 2130968613, 2130968660, 2130968690, 2130968693, 2130968694,
            2130969091, 2130969534, 2130969793, 2130969801};
    public static final int[] STYLEABLE_d6 = {16842930, 16843126, 16843131, 16843362, 2130969686};
    public static final int[] STYLEABLE_e6 = {16842960, 2130968970};
    public static final int[] STYLEABLE_f6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_g6 = {16843161};
    public static final int[] STYLEABLE_h6 = {2130969039};
    public static final int[] STYLEABLE_i6 = {16843044, 16843045, 16843074, 2130969816, 2130969856, 2130969911,
            2130969912, 2130969916, 2130970032, 2130970033, 2130970034, 2130970079, 2130970091, 2130970092};
    public static final int[] STYLEABLE_j6 = {2130970112};
    /**
     * 16842754 is at index 0 here and in STYLEABLE_B4, while 16842994 is at index 1 here, at index
     * 0 in STYLEABLE_g and at index 1 in STYLEABLE_j8.
     */
    public static final int[] STYLEABLE_k6 = {16842754, 16842994, 16843087};
    public static final int[] STYLEABLE_l6 = {2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924,
            2130969925, 2130969926, 2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130969933,
            2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940, 2130969942, 2130969943,
            2130969945, 2130969946, 2130969947};
    public static final int[] STYLEABLE_m6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969200, 2130969213, 2130969954, 2130970009};
    public static final int[] STYLEABLE_A6 = {2130970004};
    /**
     * STYLEABLE_C6 holds 74 ascending ids, so its valid indexes run from 0 to 73; its first seven
     * are eight-digit values and the rest are ten-digit values.
     */
    public static final int[] STYLEABLE_C6 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758,
            2130968759, 2130968760, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969015,
            2130969016, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
            2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969121, 2130969122, 2130969126,
            2130969242, 2130969243, 2130969244, 2130969245, 2130969253, 2130969254, 2130969255, 2130969256, 2130969651,
            2130969652, 2130969653, 2130969654, 2130969655, 2130969669, 2130969670, 2130969671, 2130969700, 2130969701,
            2130969702, 2130969793, 2130969801, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871,
            2130969872, 2130969901, 2130969902, 2130969903};
    public static final int[] STYLEABLE_X7 = {16842804, 2130969107, 2130969108};
    /**
     * STYLEABLE_b8 holds 30 ids; the run 2130968973 to 2130968978 sits at indexes 5 to 10 here but
     * at indexes 3 to 8 in STYLEABLE_a.
     */
    public static final int[] STYLEABLE_b8 = {16842927, 16843072, 2130968769, 2130968865, 2130968866, 2130968973,
            2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130969478, 2130969480, 2130969535, 2130969546,
            2130969611, 2130969612, 2130969686, 2130969894, 2130969896, 2130969897, 2130970050, 2130970054, 2130970055,
            2130970056, 2130970057, 2130970058, 2130970059, 2130970061, 2130970062};
    public static final int[] STYLEABLE_c8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968693, 2130969812};
    public static final int[] STYLEABLE_d8 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130970093};
    public static final int[] STYLEABLE_e8 = {16842960, 2130968679, 2130968966, 2130968967, 2130969085, 2130969384,
            2130969600, 2130969656, 2130969864, 2130970094, 2130970096};
    public static final int[] STYLEABLE_f8 = {2130968970, 2130969731, 2130969732, 2130969733, 2130969734};
    public static final int[] STYLEABLE_g8 = {16842752, 16842970, 2130969641, 2130969644, 2130970019};
    public static final int[] STYLEABLE_h8 = {16842964, 2130968693, 2130968694};
    public static final int[] STYLEABLE_i8 = {16842948};
    /**
     * STYLEABLE_j8 ends the class with three ids. 16842960 is at index 0 here, in STYLEABLE_i and
     * in STYLEABLE_e6, but at index 1 in STYLEABLE_q2, STYLEABLE_T1 and STYLEABLE_W1.
     */
    public static final int[] STYLEABLE_j8 = {16842960, 16842994, 16842995};
}
