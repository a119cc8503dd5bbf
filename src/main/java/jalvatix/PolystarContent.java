/*
 * Builds an Android Path for a star or a regular polygon from animated values (point count,
 * position, rotation, radii, roundedness) and caches it until one of them changes. The constructor
 * registers each animation with the base layer and subscribes to it, so onValueChanged marks the
 * path stale and asks the drawable to redraw. getPath then rebuilds lazily, moves the shape to the
 * animated position and applies a simultaneous trim path picked up in setContents.
 * addValueCallback routes property callbacks to the matching animation.
 */
package jalvatix;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;

import java.util.List;

public class PolystarContent implements ColorValueSource, PathContent, ValueChangeListener {

  /**
   * Reused across rebuilds: getPath resets and refills this instance, so callers get the same Path
   * object each time.
   */
  private final Path path = new Path();

  private final RenderableDrawable drawable;
  private final AnimatableValue position;
  private final AnimatableValue rotation;
  private final AnimatableValue points;
  private final AnimatableValue outerRadius;
  private final AnimatableValue outerRoundedness;
  /**
   * Created only for stars and null for polygons; addValueCallback checks this before routing
   * inner-radius or inner-roundedness callbacks.
   */
  @Nullable private final AnimatableValue innerRadius;
  @Nullable private final AnimatableValue innerRoundedness;
  private final String name;
  private final ShapeType type;

  /**
   * Cleared on every value change; getPath returns the cached path only while this is true.
   */
  private boolean pathValid;
  @Nullable private TrimPath trimPath;

  public PolystarContent(RenderableDrawable drawable, AnimationContainer baseLayer, ShapeSpec polystarShape) {
      this.drawable = drawable;
    this.name = polystarShape.getName();
    this.type = polystarShape.getType();
    this.points = polystarShape.getPoints().createAnimation();
    this.position = polystarShape.getPosition().createAnimation();
    this.rotation = polystarShape.getRotation().createAnimation();
    this.outerRadius = polystarShape.getOuterRadius().createAnimation();
    this.outerRoundedness = polystarShape.getOuterRoundedness().createAnimation();
    // Inner values exist only for stars. buildStarPath dereferences innerRadius without a null
    // check, which holds because getPath calls it only for Star.
    if (type == ShapeType.Star) {
      this.innerRadius = polystarShape.getInnerRadius().createAnimation();
      this.innerRoundedness = polystarShape.getInnerRoundedness().createAnimation();
    } else {
      innerRadius = null;
      innerRoundedness = null;
    }

    baseLayer.addAnimation(this.points);
    baseLayer.addAnimation(this.position);
    baseLayer.addAnimation(this.rotation);
    baseLayer.addAnimation(this.outerRadius);
    baseLayer.addAnimation(this.outerRoundedness);
    if (type == ShapeType.Star) {
      baseLayer.addAnimation(this.innerRadius);
      baseLayer.addAnimation(this.innerRoundedness);
    }

    this.points.addUpdateListener(this);
    this.position.addUpdateListener(this);
    this.rotation.addUpdateListener(this);
    this.outerRadius.addUpdateListener(this);
    this.outerRoundedness.addUpdateListener(this);
    if (type == ShapeType.Star) {
      this.innerRadius.addUpdateListener(this);
      this.innerRoundedness.addUpdateListener(this);
    }
  }

  @Override public void onValueChanged() {
    invalidate();
  }

  /**
   * The flag is cleared before the drawable is invalidated, so the redraw finds a stale cache and
   * rebuilds.
   */
  private void invalidate() {
    pathValid = false;
    drawable.invalidateSelf();
  }

  @Override
    public void setContents(List contentsBefore, List contentsAfter) {
    // Only contentsBefore is scanned. Each simultaneous TrimPath found gets this as a listener,
    // and the last match becomes the trim.
    for (int i = 0; i < contentsBefore.size(); i++) {
        ContentModel content = (ContentModel) contentsBefore.get(i);
      if (content instanceof TrimPath) {
          TrimPath trimPath = (TrimPath) content;
        if (trimPath.getType() == TrimPathType.Simultaneously) {
          this.trimPath = trimPath;
          this.trimPath.addListener(this);
        }
      }
    }
  }

  @Override public Path getPath() {
    if (pathValid) {
      return path;
    }
    path.reset();

    // Any other type leaves the path empty before it is closed.
    switch (type) {
      case Star:
        buildStarPath();
        break;
      case Polygon:
        buildPolygonPath();
        break;
    }

    path.close();
    // The trim is applied to the closed, offset shape.
    PathTrimmer.applyTrimPath(path, trimPath);

    pathValid = true;
    return path;
  }

  private void buildPolygonPath() {
    // Fractional point counts are floored for polygons, e.g. 5.7 gives 5 vertices, while stars
    // draw the fraction as a partial point.
    int points = (int) Math.floor((Float) this.points.getValue());
    double currentAngle = rotation == null ? 0 : (Float) rotation.getValue();
    // Start at the top of the polygon.
    currentAngle -= 90;
    // Convert to RADs.
    currentAngle = Math.toRadians(currentAngle);

    // Example: 5 points gives 2π/5 ≈ 1.2566 rad (72°) between vertices. With rotation 0 the first
    // vertex sits at -90°, i.e. (0, -radius), the top in screen coordinates where y grows
    // downward.
    double anglePerPoint = (float) (2.0 * Math.PI / points);

    float outerRoundedness = (Float) this.outerRoundedness.getValue() / 100f;
    float radius = (Float) outerRadius.getValue();
    float x = (float) (radius * Math.cos(currentAngle));
    float y = (float) (radius * Math.sin(currentAngle));
    path.moveTo(x, y);
    // The loop draws one segment per point, and since the steps add up to a full turn, the last
    // vertex lands back on the first.
    currentAngle += anglePerPoint;

    int vertexCount = (int) Math.ceil(points);

    for (int i = 0; i < vertexCount; i++) {
      float previousX = x;
      float previousY = y;
      x = (float) (radius * Math.cos(currentAngle));
      y = (float) (radius * Math.sin(currentAngle));

      if (outerRoundedness != 0) {
          // Each control direction is the radius direction turned by -90°, a tangent at that
          // vertex, and the control points sit cpRadius along those tangents. For example, radius
          // 100 with roundedness 50 (0.5) gives cpRadius 100 × 0.5 × 0.25 = 12.5.
          double angle1 = (float) (Math.atan2(previousY, previousX) - Math.PI / 2.0);
        float cp1x = (float) (Math.cos(angle1));
        float cp1y = (float) (Math.sin(angle1));
          double angle2 = (float) (Math.atan2(y, x) - Math.PI / 2.0);
        float cp2x = (float) (Math.cos(angle2));
        float cp2y = (float) (Math.sin(angle2));

        float cpRadius = radius * outerRoundedness * 0.25f;

        path.cubicTo(previousX - (cp1x * cpRadius),
            previousY - (cp1y * cpRadius),
            x + (cp2x * cpRadius),
            y + (cp2y * cpRadius),
            x,
            y);
      } else {
        path.lineTo(x, y);
      }

      currentAngle += anglePerPoint;
    }
      // Vertices are built around the origin and only then moved to the animated position.
      PointF position = (PointF) this.position.getValue();
      path.offset(position.x, position.y);

    path.close();
  }

  private void buildStarPath() {
	    float points = (Float) this.points.getValue();

	    double currentAngle = rotation == null ? 0 : (Float) rotation.getValue();
	    // Start at the top of the polygon.
	    currentAngle -= 90;
	    // Convert to RADs.
	    currentAngle = Math.toRadians(currentAngle);

	    float anglePerPoint = (float) (2.0 * Math.PI / points);

	    // Halve the pt angle because every time we rotate around a half-arc length,
	    // we have rotated a single point.
	    float halfAnglePerPoint = anglePerPoint / 2f;

	    // Fractional part of the point count, e.g. 0.25 for 5.25. With 5.25 points, anglePerPoint
	    // = 2π/5.25 ≈ 1.1968 and the half angle ≈ 0.5984, so the start angle moves by 0.75 ×
	    // 0.5984 ≈ 0.4488 rad.
	    float partialPointAmount = points - (int) points;
	    // If points contains a partial point, need to offset the rotation angle
	    // by part of a point.
	    if (partialPointAmount != 0) {
	      currentAngle += (1f - partialPointAmount) * halfAnglePerPoint;
	    }

	    float outerRadius = (Float) this.outerRadius.getValue();
	    float innerRadius = (Float) this.innerRadius.getValue();
	    float innerRoundedness = 0f;
	    // Roundedness values are percentages divided by 100, so 50 becomes 0.5.
	    if (this.innerRoundedness != null) {
	      innerRoundedness = (Float) this.innerRoundedness.getValue() / 100f;
	    }
	    float outerRoundedness = 0f;
	    if (this.outerRoundedness != null) {
	      outerRoundedness = (Float) this.outerRoundedness.getValue() / 100f;
	    }

	    float x;
	    float y;
	    float previousX;
	    float previousY;

	    float partialPointRadius = 0;

	    // Only draw the partial point shape at all if there is SOME part of it left.
	    if (partialPointAmount != 0) {
	      // The partial point's tip radius interpolates between inner and outer, e.g. inner 40,
	      // outer 100 and fraction 0.25 give 40 + 0.25 × 60 = 55.
	      partialPointRadius =
	          innerRadius + partialPointAmount * (outerRadius - innerRadius);

	      x = (float) (partialPointRadius * Math.cos(currentAngle));
	      y = (float) (partialPointRadius * Math.sin(currentAngle));
	      path.moveTo(x, y);
	      // Move the current angle forward by the ratio of how much of the last point
	      // there is.
	      currentAngle += anglePerPoint * partialPointAmount / 2f;
	    } else {
	      x = (float) (outerRadius * Math.cos(currentAngle));
	      y = (float) (outerRadius * Math.sin(currentAngle));
	      path.moveTo(x, y);

	      currentAngle += halfAnglePerPoint;
	    }

	    // Loop for every "whole" inner+outer point pair.
	    // pt ceiling => 1 and 1.33 -> 2, 3.9 -> 4.
	    double ptsCeiling = Math.ceil(points);
	    boolean longSegment = false;
	    boolean shortPoint;
	    // Draws 2 × ceil(points) vertices, e.g. 12 for 5.25 points: 5 whole inner/outer pairs plus
	    // a shortened pair for the partial point, whose last vertex returns to the partial-tip
	    // radius.
	    for (int i = 0; i < ptsCeiling * 2; i++) {
	      previousX = x;
	      previousY = y;
	      // Vertices alternate between inner and outer radius, starting with the inner one.
	      float radius = longSegment ? outerRadius : innerRadius;
	      // With a partial point, the step after vertex 2n-2 (index 10 of 12) is only
	      // anglePerPoint × fraction / 2. The angles then total (2n-2+2f) half-steps, exactly one
	      // full turn, so the final vertex meets the start point.
	      shortPoint = partialPointRadius != 0 && i == ptsCeiling * 2 - 2;
	      // Shorten the step to the last vertex when there is a partial point.
	      float anglePerPointMult = shortPoint ? anglePerPoint * partialPointAmount / 2f : halfAnglePerPoint;

	      // For the last vertex of the outer radius.
	      if (partialPointRadius != 0 && i == ptsCeiling * 2 - 1) {
	        radius = partialPointRadius;
	      }

	      x = (float) (radius * Math.cos(currentAngle));
	      y = (float) (radius * Math.sin(currentAngle));

	      // If roundedness is applied, use path.cubicTo instead of path.lineTo.
	      if (innerRoundedness != 0 || outerRoundedness != 0) {
	          double angle1 = (float) (Math.atan2(previousY, previousX) - Math.PI / 2.0);
	        float cp1x = (float) (Math.cos(angle1));
	        float cp1y = (float) (Math.sin(angle1));
	          double angle2 = (float) (Math.atan2(y, x) - Math.PI / 2.0);
	        float cp2x = (float) (Math.cos(angle2));
	        float cp2y = (float) (Math.sin(angle2));
	        // The first control point belongs to the previous vertex and the second to the new
	        // one, so their radius and roundedness swap with longSegment. For example, moving from
	        // an outer to an inner vertex uses outer values for cp1 and inner values for cp2.
	        float cp1Radius = longSegment ? innerRadius : outerRadius;
	        float cp1Roundedness = longSegment ? innerRoundedness : outerRoundedness;
	        float cp2Radius = longSegment ? outerRadius : innerRadius;
	        float cp2Roundedness = longSegment ? outerRoundedness : innerRoundedness;
	        // Control point distance scales with the radius and the roundedness.
	        float cp1Dist = cp1Radius * cp1Roundedness * 0.47829f;
	        float cp2Dist = cp2Radius * cp2Roundedness * 0.47829f;

	        float cp1dx = cp1x * cp1Dist;
	        float cp1dy = cp1Dist * cp1y;
	        float cp2dx = cp2x * cp2Dist;
	        float cp2dy = cp2Dist * cp2y;

	        // For less popped shapes, reduce the first and last control points by the
	        // partial point amount.
	        if (partialPointAmount != 0) {
	          if (i == 0) {
	            cp1dx *= partialPointAmount;
	            cp1dy *= partialPointAmount;
	          } else if (i == ptsCeiling * 2 - 1) {
	            cp2dx *= partialPointAmount;
	            cp2dy *= partialPointAmount;
	          }
	        }

	        path.cubicTo(
	            previousX - cp1dx,
	            previousY - cp1dy,
	            x + cp2dx,
	            y + cp2dy,
	            x,
	            y);
	      } else {
	        path.lineTo(x, y);
	      }

	      currentAngle += anglePerPointMult;
	      longSegment = !longSegment;
	    }
	      PointF position = (PointF) this.position.getValue();
	      path.offset(position.x, position.y);
	      path.close();
	  }

  @Override
    public void addValueCallback(Object property, @Nullable AnimatedValueCallback callback) {
    AnimatableValue animatable = null;
    if (property == AnimationProperty.POLYSTAR_POINTS) {
      animatable = this.points;
    } else if (property == AnimationProperty.POLYSTAR_ROTATION) {
        animatable = this.rotation;
    } else if (property == AnimationProperty.POSITION) {
      animatable = this.position;
    } else if (property == AnimationProperty.POLYSTAR_INNER_RADIUS && this.innerRadius != null) {
      animatable = this.innerRadius;
    } else if (property == AnimationProperty.POLYSTAR_OUTER_RADIUS) {
      animatable = this.outerRadius;
    } else if (property == AnimationProperty.POLYSTAR_INNER_ROUNDEDNESS && this.innerRoundedness != null) {
      animatable = this.innerRoundedness;
    } else if (property == AnimationProperty.POLYSTAR_OUTER_ROUNDEDNESS) {
      animatable = this.outerRoundedness;
    }

    // Properties are compared by reference; unmatched properties, and inner properties on a
    // polygon, leave every animation unchanged.
    if (animatable != null) {
       animatable.setValueCallback(callback);
    }
  }

  @Override public void resolveKeyPath(KeyPath keyPath, int depth, List resolvedKeyPaths,
                            KeyPath currentPartialKeyPath) {
      KeyPathUtils.resolveKeyPath(keyPath, depth, resolvedKeyPaths, currentPartialKeyPath, this);
  }

  @Override public String getName() {
    return name;
  }
}
