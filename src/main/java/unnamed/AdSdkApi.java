/*
 * Marker interface that adds no members beyond those of DeclarationDescriptor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

public interface AdSdkApi extends DeclarationDescriptor {

}
