package com.renlezo.multipartobjectconverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates this field is a file.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface MultipartFile {

  /**
   * Allows setting a custom key name.
   */
  String value() default "";
}
