package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.net.InetAddresses;
import com.google.common.net.InternetDomainName;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.net.HostAndPort;

import java.net.InetAddress;
import java.text.ParseException;

/**
 * A host specifier is either an Internet Protocol (IP) address or a domain name having a
 * recognized public suffix. A port number is not allowed.
 *
 * <p>This class can be used to determine whether a string has the correct syntax for a host
 * specifier.
 */
@Beta
@GwtIncompatible
public final class HostSpecifier {
  private final String canonical;

  private HostSpecifier(String canonical) {
    this.canonical = canonical;
  }

  /**
   * Returns a {@code HostSpecifier} representing the parameter specification.
   *
   * @throws ParseException if the parameter does not represent a valid domain name or IP address
   */
  public static HostSpecifier parse(String specifier) throws ParseException {
    try {
      return of(specifier);
    } catch (IllegalArgumentException e) {
      ParseException parseException = new ParseException("Invalid host specifier: " + specifier, 0);
      parseException.initCause(e);
      throw parseException;
    }
  }

  /** Returns a {@code HostSpecifier} representing the parameter specification. */
  public static HostSpecifier of(String specifier) {
    HostAndPort parsedHost = HostAndPort.fromString(specifier);
    Preconditions.checkArgument(!parsedHost.hasPort());

    String host = parsedHost.getHost();

    InetAddress addr = null;
    try {
      addr = InetAddresses.forString(host);
    } catch (IllegalArgumentException e) {
      // Do nothing.
    }
    if (addr != null) {
      return new HostSpecifier(InetAddresses.toUriString(addr));
    }

    InternetDomainName domain = InternetDomainName.from(host);
    if (!domain.hasPublicSuffix()) {
      throw new IllegalArgumentException(
          "Domain name does not have a recognized public suffix: " + host);
    }

    return new HostSpecifier(domain.toString());
  }

  /**
   * Determines whether the parameter is a valid host specifier. Specifically, does this string
   * represent a valid domain name or IP address.
   */
  public static boolean isValid(String specifier) {
    try {
      of(specifier);
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (other instanceof HostSpecifier) {
      HostSpecifier that = (HostSpecifier) other;
      return this.canonical.equals(that.canonical);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return canonical.hashCode();
  }

  /**
   * Returns the host specifier in its canonical form.
   */
  @Override
  public String toString() {
    return canonical;
  }
}
