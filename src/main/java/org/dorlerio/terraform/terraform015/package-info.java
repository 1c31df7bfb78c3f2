/**
 * Makes declarations and fields in this package non-null unless annotated otherwise.
 */
@NullMarked
@NonNullFields
package org.dorlerio.terraform.terraform015;

import org.jspecify.annotations.NullMarked;
import org.dorlerio.internal.lang.NonNullFields;
