package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

import org.jetbrains.annotations.NotNull;

public final class NullabilityAnnotationsKt {
   @NotNull
   private static final FqName TYPE_QUALIFIER_NICKNAME = new FqName("javax.annotation.meta.TypeQualifierNickname");
   @NotNull
   private static final FqName TYPE_QUALIFIER = new FqName("javax.annotation.meta.TypeQualifier");
   @NotNull
   private static final FqName TYPE_QUALIFIER_DEFAULT = new FqName("javax.annotation.meta.TypeQualifierDefault");
   @NotNull
   private static final FqName UNDER_MIGRATION = new FqName("kotlin.annotations.jvm.UnderMigration");
   @NotNull
   private static final List<AnnotationQualifierApplicabilityType> APPLICABILITY_TYPES = CollectionsKt__CollectionsKt.Oooo0o0(new AnnotationQualifierApplicabilityType[]{AnnotationQualifierApplicabilityType.FIELD, AnnotationQualifierApplicabilityType.METHOD_RETURN_TYPE, AnnotationQualifierApplicabilityType.VALUE_PARAMETER, AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS, AnnotationQualifierApplicabilityType.TYPE_USE});
   @NotNull
   private static final Map<FqName, id3> NOT_NULL_DEFAULTS;
   @NotNull
   private static final Map<FqName, id3> JSR305_DEFAULTS;
   @NotNull
   private static final Set<FqName> TYPE_QUALIFIER_ANNOTATIONS;

   static {
      NOT_NULL_DEFAULTS = cx2.OooOO0O(mu2.OooO00o(od3.OooO0oO(), new id3(new bg3(NullabilityQualifier.NOT_NULL, false, 2, null), APPLICABILITY_TYPES, false)));
      JSR305_DEFAULTS = dx2.o00Oo0(dx2.OoooOOO(mu2.OooO00o(new FqName("javax.annotation.ParametersAreNullableByDefault"), new id3(new bg3(NullabilityQualifier.NULLABLE, false, 2, null), dw2.OooOO0O(AnnotationQualifierApplicabilityType.VALUE_PARAMETER), false, 4, null)), mu2.OooO00o(new FqName("javax.annotation.ParametersAreNonnullByDefault"), new id3(new bg3(NullabilityQualifier.NOT_NULL, false, 2, null), dw2.OooOO0O(AnnotationQualifierApplicabilityType.VALUE_PARAMETER), false, 4, null))), NOT_NULL_DEFAULTS);
      TYPE_QUALIFIER_ANNOTATIONS = nx2.OooOo0(new FqName[]{od3.OooO0o(), od3.OooO0o0()});
   }

   @NotNull
   public static final Map<FqName, id3> getJsr305Defaults() {
      return JSR305_DEFAULTS;
   }

   @NotNull
   public static final Set<FqName> getTypeQualifierAnnotations() {
      return TYPE_QUALIFIER_ANNOTATIONS;
   }

   @NotNull
   public static final Map<FqName, id3> getNotNullDefaults() {
      return NOT_NULL_DEFAULTS;
   }

   @NotNull
   public static final FqName getUnderMigration() {
      return UNDER_MIGRATION;
   }

   @NotNull
   public static final FqName getTypeQualifier() {
      return TYPE_QUALIFIER;
   }

   @NotNull
   public static final FqName getTypeQualifierDefault() {
      return TYPE_QUALIFIER_DEFAULT;
   }

   @NotNull
   public static final FqName getTypeQualifierNickname() {
      return TYPE_QUALIFIER_NICKNAME;
   }
}
