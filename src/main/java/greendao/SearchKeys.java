/*
 * A row of SEARCH_KEYS: an id and the search text. A null id leaves the key to the database on
 * insert, and SearchKeysDao writes the new id back afterwards.
 */
package greendao;

// Entity mapped to table "SEARCH_KEYS" (greenDAO 2.1.0)
public class SearchKeys {

	private Long id;
	private String searchName;

	public SearchKeys() {
	}

	public SearchKeys(Long id) {
		this.id = id;
	}

	public SearchKeys(Long id, String searchName) {
		this.id = id;
		this.searchName = searchName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}
}
