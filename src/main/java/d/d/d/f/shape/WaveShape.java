/*
 * Builds a closed Path for a wave surface: from the top edge down to a water line, along a sine
 * curve, and back up, so the enclosed area lies between y = 0 and the wave. The amplitude is
 * amplitudeRatio times maxAmplitude, optionally clipped to the height that progress leaves.
 * buildPath stores it in currentAmplitude, and updateProgress rebuilds only when its own amplitude
 * differs from that value. The same Path object is reset and reused on each build.
 */
package d.d.d.f.shape;

import android.graphics.Path;

public class WaveShape {

    public Path wavePath;
    public float originY;
    public float originX;
    public float padding;

    public float frequency;
    public int maxAmplitude;
    public float amplitudeRatio;
    public int currentAmplitude;
    public int wavelength;

    public WaveShape(int originX, int originY, int padding, float frequency, float amplitudeRatio, int maxAmplitude) {
        this.maxAmplitude = maxAmplitude;
        this.frequency = frequency;
        this.amplitudeRatio = amplitudeRatio;
        this.originX = originX;
        this.originY = originY;
        this.padding = padding;
        wavePath = new Path();
    }

    public void updateWave(int surfaceWidth, int surfaceHeight, int amplitude, boolean canClip, float progress) {
        // Replaces the constructor's maxAmplitude. The horizontal extent is frequency * 2 *
        // surfaceWidth: a frequency of 0.5 and a width of 300 give 300.
        maxAmplitude = amplitude;
        wavelength = (int) (frequency * 2 * surfaceWidth);
        // The wavelength is passed as buildPath's width, so the path spans the wavelength rather
        // than the surface.
        wavePath = buildPath(wavelength, surfaceHeight, canClip, progress);
    }

    public void updateProgress(int surfaceWidth, int surfaceHeight, float progress) {
        // Example: a ratio of 0.5 and a maxAmplitude of 120 give 60. Height 100 at progress 0.5
        // leaves 50, so 60 is clipped to 50. At progress 1 or more the space is 0 and the wave
        // goes flat.
        int amplitude = (int) (amplitudeRatio * maxAmplitude);
        float height = surfaceHeight * Math.max(0.0F, 1 - progress);
        if (amplitude > height) {
            amplitude = (int) height;
        }
        if (currentAmplitude != amplitude) {
            wavelength = (int) (frequency * 2 * surfaceWidth);
            wavePath = buildPath(wavelength, surfaceHeight, true, progress);
        }
    }

    public Path buildPath(int surfaceWidth, int surfaceHeight, boolean canClip, float progress) {
        // Step between sampled points: the value of DensityUtils.dpToPx(1.0F), raised to at least
        // 1 so the loop always advances.
        int width = DensityUtils.dpToPx(1.0F);
        if (width < 1) {
            width = 1;
        }
        int amplitude = (int) (amplitudeRatio * maxAmplitude);
        if (canClip) {
            float height = surfaceHeight * Math.max(0.0F, 1 - progress);
            if (amplitude > height) {
                amplitude = (int) height;
            }
        }
        currentAmplitude = amplitude;
        // y grows downward, so the water line sits amplitude above the bottom and the crests reach
        // 2 * amplitude above it.
        float waterLine = surfaceHeight - amplitude;

        wavePath.reset();
        wavePath.moveTo(0, 0);
        wavePath.lineTo(0, waterLine);
        // A zero amplitude skips sampling and leaves a straight edge at surfaceHeight.
        if (amplitude > 0) {
            // two full sine periods across the given width
            for (int x = width; x < surfaceWidth; x += width) {
                // With width 200, x = 25 gives sin(π/2) = 1, the curve's highest point.
                wavePath.lineTo(x, waterLine - (float) amplitude * (float) Math.sin(4 * Math.PI * x / (double) surfaceWidth));
            }
        }
        wavePath.lineTo(surfaceWidth, waterLine);
        wavePath.lineTo(surfaceWidth, 0);
        wavePath.close();
        return wavePath;
    }
}
