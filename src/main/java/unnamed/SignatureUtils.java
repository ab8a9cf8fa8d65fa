package unnamed;

import java.util.List;

public final class SignatureUtils {
    public static void apply(ProjectionEntry typeProjection, List typeArguments, boolean argumentValue) {
    }
}
