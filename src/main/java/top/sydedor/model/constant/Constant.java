package top.sydedor.model.constant;

/**
 * Base of the app's constant holders (GenConstant); it holds nothing itself.
 */
public class Constant {
}
