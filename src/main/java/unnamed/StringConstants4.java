/*
 * Holds seven nested interfaces, each a table of string fields whose values come from calls to
 * StringDecoder.decode rather than from literals. Because each initializer is a method call, none
 * of these fields is a compile-time constant, so the compiler does not inline them into callers
 * and every read goes through the declaring nested interface. The JVM initializes a nested
 * interface the first time one of its fields is read, running its decode calls top to bottom.
 * Using the outer interface initializes no group. Concurrent first readers wait on the JVM's
 * initialization lock, so each group is decoded once per class loader.
 */
package unnamed;

/**
 * Encoded string constants, decoded when each group is initialized.
 */
public interface StringConstants4 {
    /**
     * Twenty-five fields, text1 through text25. Reading any one of them makes the JVM run all
     * twenty-five decode calls in declaration order, so the whole group's cost is paid on first
     * touch of any member. Nested interface members are implicitly public and static, so any code
     * can reach this group as StringConstants4.StringGroupA.
     */
    interface StringGroupA {
        /**
         * The static and final modifiers are implied for interface fields, as is public, so
         * removing them changes nothing. If this decode call throws, the first reader gets an
         * ExceptionInInitializerError. Every later read of any field in this group then gets a
         * NoClassDefFoundError instead of a retry.
         */
        static final String text1 = StringDecoder.decode("");
        static final String text2 = StringDecoder.decode("");
        static final String text3 = StringDecoder.decode("");
        static final String text4 = StringDecoder.decode("");
        static final String text5 = StringDecoder.decode("");
        static final String text6 = StringDecoder.decode("");
        static final String text7 = StringDecoder.decode("");
        static final String text8 = StringDecoder.decode("");
        static final String text9 = StringDecoder.decode("");
        static final String text10 = StringDecoder.decode("");
        static final String text11 = StringDecoder.decode("");
        static final String text12 = StringDecoder.decode("");
        static final String text13 = StringDecoder.decode("");
        static final String text14 = StringDecoder.decode("");
        static final String text15 = StringDecoder.decode("");
        static final String text16 = StringDecoder.decode("");
        static final String text17 = StringDecoder.decode("");
        static final String text18 = StringDecoder.decode("");
        static final String text19 = StringDecoder.decode("");
        static final String text20 = StringDecoder.decode("");
        static final String text21 = StringDecoder.decode("");
        static final String text22 = StringDecoder.decode("");
        static final String text23 = StringDecoder.decode("");
        static final String text24 = StringDecoder.decode("");
        /**
         * Last initializer of the group. Once it returns, the group is marked initialized and
         * every field keeps its value for the life of the loaded interface.
         */
        static final String text25 = StringDecoder.decode("");
    }

    /**
     * Twenty-two fields, text1 through text22, initialized separately from StringGroupA. A failure
     * in one group's decode calls does not stop the other group from initializing.
     */
    interface StringGroupB {
        static final String text1 = StringDecoder.decode("");
        static final String text2 = StringDecoder.decode("");
        static final String text3 = StringDecoder.decode("");
        static final String text4 = StringDecoder.decode("");
        static final String text5 = StringDecoder.decode("");
        static final String text6 = StringDecoder.decode("");
        static final String text7 = StringDecoder.decode("");
        static final String text8 = StringDecoder.decode("");
        static final String text9 = StringDecoder.decode("");
        static final String text10 = StringDecoder.decode("");
        static final String text11 = StringDecoder.decode("");
        static final String text12 = StringDecoder.decode("");
        static final String text13 = StringDecoder.decode("");
        static final String text14 = StringDecoder.decode("");
        static final String text15 = StringDecoder.decode("");
        static final String text16 = StringDecoder.decode("");
        static final String text17 = StringDecoder.decode("");
        static final String text18 = StringDecoder.decode("");
        static final String text19 = StringDecoder.decode("");
        static final String text20 = StringDecoder.decode("");
        static final String text21 = StringDecoder.decode("");
        static final String text22 = StringDecoder.decode("");
    }

    /**
     * Largest group, with eighty-four fields, text1 through text84. The first read of any of them
     * runs all eighty-four decode calls before returning, so each field added here adds to that
     * first-access cost.
     */
    interface StringGroupC {
        /**
         * Field names repeat across groups, so text1 here is a different field from
         * StringGroupA.text1. Callers tell them apart only by naming the group.
         */
        static final String text1 = StringDecoder.decode("");
        static final String text2 = StringDecoder.decode("");
        static final String text3 = StringDecoder.decode("");
        static final String text4 = StringDecoder.decode("");
        static final String text5 = StringDecoder.decode("");
        static final String text6 = StringDecoder.decode("");
        static final String text7 = StringDecoder.decode("");
        static final String text8 = StringDecoder.decode("");
        static final String text9 = StringDecoder.decode("");
        static final String text10 = StringDecoder.decode("");
        static final String text11 = StringDecoder.decode("");
        static final String text12 = StringDecoder.decode("");
        static final String text13 = StringDecoder.decode("");
        static final String text14 = StringDecoder.decode("");
        static final String text15 = StringDecoder.decode("");
        static final String text16 = StringDecoder.decode("");
        static final String text17 = StringDecoder.decode("");
        static final String text18 = StringDecoder.decode("");
        static final String text19 = StringDecoder.decode("");
        static final String text20 = StringDecoder.decode("");
        static final String text21 = StringDecoder.decode("");
        static final String text22 = StringDecoder.decode("");
        static final String text23 = StringDecoder.decode("");
        static final String text24 = StringDecoder.decode("");
        static final String text25 = StringDecoder.decode("");
        static final String text26 = StringDecoder.decode("");
        static final String text27 = StringDecoder.decode("");
        static final String text28 = StringDecoder.decode("");
        static final String text29 = StringDecoder.decode("");
        static final String text30 = StringDecoder.decode("");
        static final String text31 = StringDecoder.decode("");
        static final String text32 = StringDecoder.decode("");
        static final String text33 = StringDecoder.decode("");
        static final String text34 = StringDecoder.decode("");
        static final String text35 = StringDecoder.decode("");
        static final String text36 = StringDecoder.decode("");
        static final String text37 = StringDecoder.decode("");
        static final String text38 = StringDecoder.decode("");
        static final String text39 = StringDecoder.decode("");
        static final String text40 = StringDecoder.decode("");
        static final String text41 = StringDecoder.decode("");
        static final String text42 = StringDecoder.decode("");
        static final String text43 = StringDecoder.decode("");
        static final String text44 = StringDecoder.decode("");
        static final String text45 = StringDecoder.decode("");
        static final String text46 = StringDecoder.decode("");
        static final String text47 = StringDecoder.decode("");
        static final String text48 = StringDecoder.decode("");
        static final String text49 = StringDecoder.decode("");
        static final String text50 = StringDecoder.decode("");
        static final String text51 = StringDecoder.decode("");
        static final String text52 = StringDecoder.decode("");
        static final String text53 = StringDecoder.decode("");
        static final String text54 = StringDecoder.decode("");
        static final String text55 = StringDecoder.decode("");
        static final String text56 = StringDecoder.decode("");
        static final String text57 = StringDecoder.decode("");
        static final String text58 = StringDecoder.decode("");
        static final String text59 = StringDecoder.decode("");
        static final String text60 = StringDecoder.decode("");
        static final String text61 = StringDecoder.decode("");
        static final String text62 = StringDecoder.decode("");
        static final String text63 = StringDecoder.decode("");
        static final String text64 = StringDecoder.decode("");
        static final String text65 = StringDecoder.decode("");
        static final String text66 = StringDecoder.decode("");
        static final String text67 = StringDecoder.decode("");
        static final String text68 = StringDecoder.decode("");
        static final String text69 = StringDecoder.decode("");
        static final String text70 = StringDecoder.decode("");
        static final String text71 = StringDecoder.decode("");
        static final String text72 = StringDecoder.decode("");
        static final String text73 = StringDecoder.decode("");
        static final String text74 = StringDecoder.decode("");
        static final String text75 = StringDecoder.decode("");
        static final String text76 = StringDecoder.decode("");
        static final String text77 = StringDecoder.decode("");
        static final String text78 = StringDecoder.decode("");
        static final String text79 = StringDecoder.decode("");
        static final String text80 = StringDecoder.decode("");
        static final String text81 = StringDecoder.decode("");
        static final String text82 = StringDecoder.decode("");
        static final String text83 = StringDecoder.decode("");
        /**
         * The JVM runs these initializers in textual order, text1 first and text84 last, during
         * the single initialization of StringGroupC.
         */
        static final String text84 = StringDecoder.decode("");
    }

    /**
     * Five fields, text1 through text5, initialized lazily and on their own like every other group
     * here.
     */
    interface StringGroupD {
        static final String text1 = StringDecoder.decode("");
        static final String text2 = StringDecoder.decode("");
        static final String text3 = StringDecoder.decode("");
        static final String text4 = StringDecoder.decode("");
        static final String text5 = StringDecoder.decode("");
    }

    /**
     * Four fields, text1 through text4, all decoded on the first read of any one of them.
     */
    interface StringGroupE {
        static final String text1 = StringDecoder.decode("");
        static final String text2 = StringDecoder.decode("");
        static final String text3 = StringDecoder.decode("");
        static final String text4 = StringDecoder.decode("");
    }

    /**
     * Two fields. Reading StringGroupF.text1 also decodes text2, since initialization covers the
     * whole group.
     */
    interface StringGroupF {
        static final String text1 = StringDecoder.decode("");
        static final String text2 = StringDecoder.decode("");
    }

    /**
     * Two fields, like StringGroupF, but in a separate interface with its own initialization.
     * Reading one of these two groups never decodes the other.
     */
    interface StringGroupG {
        static final String text1 = StringDecoder.decode("");
        /**
         * Final field of the last group. A group added after this one follows the same rule and is
         * initialized only when one of its own fields is first read.
         */
        static final String text2 = StringDecoder.decode("");
    }
}
