/**
 * Marks every type in this entity package as internal, not public API.
 */
@ApiStatus.Internal
package com.norvitix.fluidlib.util.entity;

import org.jetbrains.annotations.ApiStatus;
