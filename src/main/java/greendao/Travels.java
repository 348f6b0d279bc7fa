/*
 * A row of TRAVELS: an id, a name and icNo. TravelsDao maps them to the columns _id, NAME and
 * IC_NO. A null id leaves the key to the database on insert. The class is Serializable, so it can
 * go into an Intent extra.
 */
package greendao;

import java.io.Serializable;

// Entity mapped to table "TRAVELS" (greenDAO 2.1.0)
public class Travels implements Serializable {

	private Long id;
	private String name;
	private String icNo;

	public Travels() {
	}

	public Travels(Long id) {
		this.id = id;
	}

	public Travels(Long id, String name, String icNo) {
		this.id = id;
		this.name = name;
		this.icNo = icNo;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcNo() {
		return icNo;
	}

	public void setIcNo(String icNo) {
		this.icNo = icNo;
	}
}
