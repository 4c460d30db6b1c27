/*
 * Declares an empty model class that defines no fields or methods.
 */
package com.solvera.model.user;

public class DepartmentModel {
}
