/*
 * Holds fixed qualified annotation names and default-nullability tables for reading Java
 * nullability annotations, exposed through getters that return the same shared instances on every
 * call. The tables map an annotation name to the nullability and targets it applies by default.
 * The JSpecify null-marked annotation means non-null everywhere, and the JSR-305 parameter
 * defaults add nullable or non-null for value parameters.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;
import kotlin.reflect.jvm.internal.impl.load.java.JavaDefaultQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNamesKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifierWithMigrationStatus;

import org.jetbrains.annotations.NotNull;

public final class NullabilityAnnotationsKt {
   @NotNull
   private static final FqName TYPE_QUALIFIER_NICKNAME = new FqName("javax.annotation.meta.TypeQualifierNickname");
   @NotNull
   private static final FqName TYPE_QUALIFIER = new FqName("javax.annotation.meta.TypeQualifier");
   @NotNull
   private static final FqName TYPE_QUALIFIER_DEFAULT = new FqName("javax.annotation.meta.TypeQualifierDefault");
   /**
    * Only exposed through getUnderMigration; none of the tables below use it.
    */
   @NotNull
   private static final FqName UNDER_MIGRATION = new FqName("kotlin.annotations.jvm.UnderMigration");
   /**
    * The five targets a whole-declaration default covers, from fields through type-use positions.
    */
   @NotNull
   private static final List<AnnotationQualifierApplicabilityType> APPLICABILITY_TYPES = CollectionsKt.listOf(new AnnotationQualifierApplicabilityType[]{AnnotationQualifierApplicabilityType.FIELD, AnnotationQualifierApplicabilityType.METHOD_RETURN_TYPE, AnnotationQualifierApplicabilityType.VALUE_PARAMETER, AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS, AnnotationQualifierApplicabilityType.TYPE_USE});
   @NotNull
   private static final Map<FqName, JavaDefaultQualifiers> NOT_NULL_DEFAULTS;
   @NotNull
   private static final Map<FqName, JavaDefaultQualifiers> JSR305_DEFAULTS;
   @NotNull
   private static final Set<FqName> TYPE_QUALIFIER_ANNOTATIONS;

   static {
      // Static field initializers run in source order before this block, so APPLICABILITY_TYPES is
      // already set here; the library's name is re-wrapped in this package's FqName via its string
      // form.
      NOT_NULL_DEFAULTS = MapsKt.mapOf(TuplesKt.to(new FqName(JvmAnnotationNamesKt.getJSPECIFY_NULL_MARKED_ANNOTATION_FQ_NAME().asString()), new JavaDefaultQualifiers(new NullabilityQualifierWithMigrationStatus(NullabilityQualifier.NOT_NULL, false), APPLICABILITY_TYPES, false)));
      // Holds the two javax parameter defaults plus every NOT_NULL_DEFAULTS entry, so it must be
      // built after that map; only the non-null parameter default passes true as the last
      // argument.
      JSR305_DEFAULTS = MapsKt.plus(MapsKt.mapOf(TuplesKt.to(new FqName("javax.annotation.ParametersAreNullableByDefault"), new JavaDefaultQualifiers(new NullabilityQualifierWithMigrationStatus(NullabilityQualifier.NULLABLE, false), CollectionsKt.listOf(AnnotationQualifierApplicabilityType.VALUE_PARAMETER), false)), TuplesKt.to(new FqName("javax.annotation.ParametersAreNonnullByDefault"), new JavaDefaultQualifiers(new NullabilityQualifierWithMigrationStatus(NullabilityQualifier.NOT_NULL, false), CollectionsKt.listOf(AnnotationQualifierApplicabilityType.VALUE_PARAMETER), true))), NOT_NULL_DEFAULTS);
      // Two names: the javax Nonnull annotation from the library constant and
      // javax.annotation.CheckForNull.
      TYPE_QUALIFIER_ANNOTATIONS = SetsKt.setOf(new FqName[]{new FqName(JvmAnnotationNamesKt.getJAVAX_NONNULL_ANNOTATION_FQ_NAME().asString()), new FqName("javax.annotation.CheckForNull")});
   }

   @NotNull
   public static final Map<FqName, JavaDefaultQualifiers> getJsr305Defaults() {
      return JSR305_DEFAULTS;
   }

   @NotNull
   public static final Set<FqName> getTypeQualifierAnnotations() {
      return TYPE_QUALIFIER_ANNOTATIONS;
   }

   @NotNull
   public static final Map<FqName, JavaDefaultQualifiers> getNotNullDefaults() {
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
