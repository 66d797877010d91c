/*
 * Declares an empty class with no fields or methods of its own.
 */
package top.sydedor.yonggeche.model.pojo;

public class User {
}
