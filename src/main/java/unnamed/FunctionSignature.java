package unnamed;

/** The descriptor side that AdBidContext (a kotlin-reflect copy) extends; no member of it is called. */
public interface FunctionSignature {
}
