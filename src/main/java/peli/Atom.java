package peli;

/**
 * One pixel of an entity's shape, or of the residue left on the field.
 * 
 *
 */
public class Atom {

	protected float x_coord;
	protected float y_coord;
	protected int material;
	/**
	 * Hot atoms glow; explosions heat them and coolDown cools them again.
	 */
	protected int temperature;
	private float xVector;
	private float yVector;
	
	Atom(float x, float y, int material){
		x_coord = x;
		y_coord = y;
		this.material = material;
	}
	
	Atom(float x, float y, int material, float xVector, float yVector, int temperature){
		this(x, y, material);
		this.xVector = xVector;
		this.yVector = yVector;
		this.temperature = temperature;
	}
	
	public float getX(){
		return x_coord;
	}
	
	public float getY(){
		return y_coord;
	}
	
	public void setX(float x){
		x_coord = x;
	}
	
	public void setY(float y){
		y_coord = y;
	}
	
	public float getXVector(){
		return xVector;
	}
	
	public float getYVector(){
		return yVector;
	}
	
	public void setXVector(float x){
		xVector = x;
	}
	
	public void setYVector(float y){
		yVector = y;
	}
}
