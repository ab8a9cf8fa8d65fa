// Stand-in for the vendor OAID library's result holder (renamed into unnamed; the library is not served): the three
// IDs a vendor provider reads (SignatureAccountProvider fills them in).
package unnamed;

public class AccountInfo {
    public String value1;
    public String value2;
    public String value3;
}
