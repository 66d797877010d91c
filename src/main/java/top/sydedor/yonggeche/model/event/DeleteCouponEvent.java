/*
 * Carries the id of one coupon as a plain event object with accessors.
 */
package top.sydedor.yonggeche.model.event;

public class DeleteCouponEvent {
    private int couponId;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }
}
