package unnamed;

/** Base of the Kotlin stdlib char helpers (CharsKt): holds nothing itself. */
public class CharacterBase {
}
