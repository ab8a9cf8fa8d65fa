/*
 * Collects named string constants, each filled by StringDecoder.decode when its declaring
 * interface is initialized, plus one interface of plain int codes. Interface fields are implicitly
 * public, static and final, and nested interfaces are implicitly static. Every value is therefore
 * read through a path such as StringKeys.Group2.Sub1.KEY_1 and never changes after initialization.
 * The same short names, such as KEY_1 and Sub1, recur in many groups, so a name's meaning depends
 * on the interface it is read through. Each nested interface initializes on its own, on the first
 * read of one of its decoded fields.
 */
package unnamed;

public interface StringKeys {
    /**
     * Reading one of these three fields decodes only the strings of Keys, not those of StringKeys.
     */
    public interface Keys {
        String primaryKey = StringDecoder.decode("");
        String secondaryKey = StringDecoder.decode("");
        String tertiaryKey = StringDecoder.decode("");
    }

    /**
     * KEY_01 through KEY_20 are distinct from the KEY_1 to KEY_3 declared lower down at this same
     * level. Reading any of them initializes StringKeys alone, which decodes all of its own fields
     * but none in the nested interfaces.
     */
    String KEY_01 = StringDecoder.decode("");
    String KEY_02 = StringDecoder.decode("");
    String KEY_03 = StringDecoder.decode("");
    String KEY_04 = StringDecoder.decode("");
    String KEY_05 = StringDecoder.decode("");
    String KEY_06 = StringDecoder.decode("");
    String KEY_07 = StringDecoder.decode("");
    String KEY_08 = StringDecoder.decode("");
    String KEY_09 = StringDecoder.decode("");
    String KEY_10 = StringDecoder.decode("");
    String KEY_11 = StringDecoder.decode("");
    String KEY_12 = StringDecoder.decode("");
    String KEY_13 = StringDecoder.decode("");
    String KEY_14 = StringDecoder.decode("");
    String KEY_15 = StringDecoder.decode("");
    String KEY_16 = StringDecoder.decode("");
    String KEY_17 = StringDecoder.decode("");
    String KEY_18 = StringDecoder.decode("");
    String KEY_19 = StringDecoder.decode("");
    String KEY_20 = StringDecoder.decode("");

    /**
     * Unlike every other field here, these are int literals, which makes them compile-time
     * constants. Callers get the values 1 to 5 copied into their own code, and reading them
     * neither calls StringDecoder nor initializes any interface. Changing a value therefore needs
     * callers recompiled.
     */
    interface Codes {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
    }

    /**
     * Holds KEY_01 to KEY_14, a KEY_1 and, inside it, Sub1. Within Group2 its own KEY_01 hides
     * StringKeys.KEY_01, so code nested here reaches the outer one only by qualifying it.
     */
    interface Group2 {
        String KEY_01 = StringDecoder.decode("");
        String KEY_02 = StringDecoder.decode("");
        String KEY_03 = StringDecoder.decode("");
        String KEY_04 = StringDecoder.decode("");
        String KEY_05 = StringDecoder.decode("");
        String KEY_06 = StringDecoder.decode("");
        String KEY_07 = StringDecoder.decode("");
        String KEY_08 = StringDecoder.decode("");
        String KEY_09 = StringDecoder.decode("");
        String KEY_10 = StringDecoder.decode("");
        String KEY_11 = StringDecoder.decode("");
        String KEY_12 = StringDecoder.decode("");
        String KEY_13 = StringDecoder.decode("");
        String KEY_14 = StringDecoder.decode("");


    String KEY_1 = StringDecoder.decode("");
    /**
     * This Sub1 belongs to Group2. Group3 and Group4 declare their own Sub1, with three and eight
     * fields, so Group2.Sub1.KEY_1 and Group4.Sub1.KEY_1 are separate fields.
     */
    interface Sub1 {
      String KEY_1 = StringDecoder.decode("");
      String KEY_2 = StringDecoder.decode("");
      String KEY_3 = StringDecoder.decode("");
    }
    }

    /**
     * Same shape as Group2, with sixteen numbered keys instead of fourteen.
     */
    interface Group3 {
        String KEY_01 = StringDecoder.decode("");
        String KEY_02 = StringDecoder.decode("");
        String KEY_03 = StringDecoder.decode("");
        String KEY_04 = StringDecoder.decode("");
        String KEY_05 = StringDecoder.decode("");
        String KEY_06 = StringDecoder.decode("");
        String KEY_07 = StringDecoder.decode("");
        String KEY_08 = StringDecoder.decode("");
        String KEY_09 = StringDecoder.decode("");
        String KEY_10 = StringDecoder.decode("");
        String KEY_11 = StringDecoder.decode("");
        String KEY_12 = StringDecoder.decode("");
        String KEY_13 = StringDecoder.decode("");
        String KEY_14 = StringDecoder.decode("");
        String KEY_15 = StringDecoder.decode("");
        String KEY_16 = StringDecoder.decode("");

    String KEY_1 = StringDecoder.decode("");

    interface Sub1 {
      String KEY_1 = StringDecoder.decode("");
      String KEY_2 = StringDecoder.decode("");
      String KEY_3 = StringDecoder.decode("");
    }
    }

    /**
     * Four numbered keys, a KEY_1, and a Sub1 of eight keys, KEY_1 to KEY_8.
     */
    interface Group4 {
        String KEY_01 = StringDecoder.decode("");
        String KEY_02 = StringDecoder.decode("");
        String KEY_03 = StringDecoder.decode("");
        String KEY_04 = StringDecoder.decode("");

    String KEY_1 = StringDecoder.decode("");

    interface Sub1 {
      String KEY_1 = StringDecoder.decode("");
      String KEY_2 = StringDecoder.decode("");
      String KEY_3 = StringDecoder.decode("");
      String KEY_4 = StringDecoder.decode("");
      String KEY_5 = StringDecoder.decode("");
      String KEY_6 = StringDecoder.decode("");
      String KEY_7 = StringDecoder.decode("");
      String KEY_8 = StringDecoder.decode("");
    }
    }


  /**
   * These single-digit names stand apart from KEY_01 to KEY_20 above. StringKeys.KEY_1 is also a
   * different field from the KEY_1 in each group, which hides it inside that group.
   */
  String KEY_1 = StringDecoder.decode("");
  String KEY_2 = StringDecoder.decode("");
  String KEY_3 = StringDecoder.decode("");

  /**
   * Group1 and Group5 share one layout: a KEY_1 and a Sub1 with its own KEY_1. Full paths are
   * needed to tell these four KEY_1 fields apart.
   */
  interface Group1 {

    String KEY_1 = StringDecoder.decode("");

    interface Sub1 {
      String KEY_1 = StringDecoder.decode("");
    }
  }

  interface Group5 {
    String KEY_1 = StringDecoder.decode("");

    interface Sub1 {
      String KEY_1 = StringDecoder.decode("");
    }
  }

    interface Group6 {
        String KEY_1 = StringDecoder.decode("");

        /**
         * The largest block, KEY_1 to KEY_68. The first read of any one of them runs all 68 decode
         * calls of Group6.Sub1 in declaration order, but none of Group6 itself.
         */
        interface Sub1 {
            String KEY_1 = StringDecoder.decode("");
            String KEY_2 = StringDecoder.decode("");
            String KEY_3 = StringDecoder.decode("");
            String KEY_4 = StringDecoder.decode("");
            String KEY_5 = StringDecoder.decode("");
            String KEY_6 = StringDecoder.decode("");
            String KEY_7 = StringDecoder.decode("");
            String KEY_8 = StringDecoder.decode("");
            String KEY_9 = StringDecoder.decode("");
            String KEY_10 = StringDecoder.decode("");
            String KEY_11 = StringDecoder.decode("");
            String KEY_12 = StringDecoder.decode("");
            String KEY_13 = StringDecoder.decode("");
            String KEY_14 = StringDecoder.decode("");
            String KEY_15 = StringDecoder.decode("");
            String KEY_16 = StringDecoder.decode("");
            String KEY_17 = StringDecoder.decode("");
            String KEY_18 = StringDecoder.decode("");
            String KEY_19 = StringDecoder.decode("");
            String KEY_20 = StringDecoder.decode("");
            String KEY_21 = StringDecoder.decode("");
            String KEY_22 = StringDecoder.decode("");
            String KEY_23 = StringDecoder.decode("");
            String KEY_24 = StringDecoder.decode("");
            String KEY_25 = StringDecoder.decode("");
            String KEY_26 = StringDecoder.decode("");
            String KEY_27 = StringDecoder.decode("");
            String KEY_28 = StringDecoder.decode("");
            String KEY_29 = StringDecoder.decode("");
            String KEY_30 = StringDecoder.decode("");
            String KEY_31 = StringDecoder.decode("");
            String KEY_32 = StringDecoder.decode("");
            String KEY_33 = StringDecoder.decode("");
            String KEY_34 = StringDecoder.decode("");
            String KEY_35 = StringDecoder.decode("");
            String KEY_36 = StringDecoder.decode("");
            String KEY_37 = StringDecoder.decode("");
            String KEY_38 = StringDecoder.decode("");
            String KEY_39 = StringDecoder.decode("");
            String KEY_40 = StringDecoder.decode("");
            String KEY_41 = StringDecoder.decode("");
            String KEY_42 = StringDecoder.decode("");
            String KEY_43 = StringDecoder.decode("");
            String KEY_44 = StringDecoder.decode("");
            String KEY_45 = StringDecoder.decode("");
            String KEY_46 = StringDecoder.decode("");
            String KEY_47 = StringDecoder.decode("");
            String KEY_48 = StringDecoder.decode("");
            String KEY_49 = StringDecoder.decode("");
            String KEY_50 = StringDecoder.decode("");
            String KEY_51 = StringDecoder.decode("");
            String KEY_52 = StringDecoder.decode("");
            String KEY_53 = StringDecoder.decode("");
            String KEY_54 = StringDecoder.decode("");
            String KEY_55 = StringDecoder.decode("");
            String KEY_56 = StringDecoder.decode("");
            String KEY_57 = StringDecoder.decode("");
            String KEY_58 = StringDecoder.decode("");
            String KEY_59 = StringDecoder.decode("");
            String KEY_60 = StringDecoder.decode("");
            String KEY_61 = StringDecoder.decode("");
            String KEY_62 = StringDecoder.decode("");
            String KEY_63 = StringDecoder.decode("");
            String KEY_64 = StringDecoder.decode("");
            String KEY_65 = StringDecoder.decode("");
            String KEY_66 = StringDecoder.decode("");
            String KEY_67 = StringDecoder.decode("");
            String KEY_68 = StringDecoder.decode("");
        }
    }

    /**
     * Same layout as Group6, with a Sub1 of four keys.
     */
    interface Group7 {
        String KEY_1 = StringDecoder.decode("");

        interface Sub1 {
            String KEY_1 = StringDecoder.decode("");
            String KEY_2 = StringDecoder.decode("");
            String KEY_3 = StringDecoder.decode("");
            String KEY_4 = StringDecoder.decode("");
        }
    }

    /**
     * Three flat keys and no nested interface.
     */
    interface Group8 {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
    }
}
