/*
 * Message of type 4103 that carries a global id, content, a description and an extra description
 * as plain strings with getters and setters. toString prints the extra text directly after the
 * description inside the same quotes, with no separator.
 */
package message;

public class SptDataMessage extends BaseMessage
{

	public String globalId;

	public String content;

	public String description;

	public String descriptionExtra;

	public void setDescriptionExtra(String descriptionExtra) {
		this.descriptionExtra = descriptionExtra;
	}

	@Override
	public int getType()
	{
		return 4103;
	}

	public void setContent(String content) {
		this.content = content;
	}

    public String getDescriptionExtra() {
        return descriptionExtra;
    }

    public void setDescription(String description) {
		this.description = description;
	}

	public String getContent() {
		return content;
	}

	public void setGlobalId(String globalId) {
		this.globalId = globalId;
	}

	public String getDescription() {
		return description;
	}

	public String getGlobalId() {
		return globalId;
	}

	@Override
	public String toString() {
		return "SptDataMessage{" +
				"mGlobalID='" + globalId + '\'' +
				", mContent='" + content + '\'' +
				", mDescription='" + description +descriptionExtra+ '\'' +
				'}';
	}
}
