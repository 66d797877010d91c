/*
 * Made empty, then filled through setCardId; the card id is its only field.
 */
package top.sydedor.yonggeche.model.event;

/**
 * Carries the id of the bank card to delete. The id is 0 until set.
 */
public class DeleteCardEvent {
    private int cardId;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }
}
